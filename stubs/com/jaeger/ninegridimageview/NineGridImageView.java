// Stand-in for NineGridImageView (com.jaeger.ninegridimageview, served by no registry): lays up to
// nine images out as square cells in rows of three (STYLE_GRID), or, with STYLE_FILL, as 1-2 cells
// in one row, 2x2 for 3-4, rows of three beyond, with a gap between cells. Cells come from the
// adapter, which also displays each item; a tap on a cell goes to the ItemImageClickListener.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out up to nine cells set by setImagesData and sized in onMeasure and onLayout; unlike
 * NineGridImageView, which reads its gap, style and sizes from XML attributes, these constructors
 * ignore attrs, so the gap and style come only from setGap and setShowStyle.
 */
public class NineGridImageView<T> extends ViewGroup {
    public static final int STYLE_GRID = 0;
    public static final int STYLE_FILL = 1;

    /**
     * Fixed at nine in this stub, whereas NineGridImageView also lets setMaxSize or an XML
     * attribute change the largest number of images shown.
     */
    private static final int MAX_SIZE = 9;

    private int gap;
    private int showStyle = STYLE_GRID;
    private int rowCount;
    private int columnCount;
    private int gridSize;
    private List<T> imgDataList = new ArrayList<>();
    private NineGridImageViewAdapter<T> adapter;
    private ItemImageClickListener<T> itemImageClickListener;

    public NineGridImageView(Context context) {
        super(context);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> listener) {
        this.itemImageClickListener = listener;
    }

    /** Shows these items (at most nine); an empty or null list hides the grid. */
    public void setImagesData(List<T> lists) {
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<T> shown = lists.size() > MAX_SIZE ? lists.subList(0, MAX_SIZE) : lists;
        int count = shown.size();
        if (showStyle == STYLE_FILL) {
            if (count < 3) {
                rowCount = 1;
                columnCount = count;
            } else if (count <= 4) {
                rowCount = 2;
                columnCount = 2;
            } else {
                rowCount = (count + 2) / 3;
                columnCount = 3;
            }
        } else {
            rowCount = (count + 2) / 3;
            columnCount = 3;
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = getChildCount(); i < count; i++) {
            ImageView iv = adapter != null ? adapter.generateImageView(getContext()) : defaultImageView();
            addView(iv, generateDefaultLayoutParams());
        }
        imgDataList = shown;
        for (int i = 0; i < count; i++) {
            final int index = i;
            final ImageView iv = (ImageView) getChildAt(i);
            iv.setOnClickListener(v -> {
                if (itemImageClickListener != null) {
                    itemImageClickListener.onItemImageClick(getContext(), iv, index, imgDataList);
                }
            });
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), iv, shown.get(i));
            }
        }
        requestLayout();
    }

    private ImageView defaultImageView() {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    public void setGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    public void setShowStyle(int style) {
        this.showStyle = style;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        int count = getChildCount();
        if (count > 0 && columnCount > 0) {
            gridSize = Math.max(0, (available - gap * (columnCount - 1)) / columnCount);
            height = gridSize * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            int spec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (columnCount <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + (gridSize + gap) * column;
            int top = getPaddingTop() + (gridSize + gap) * row;
            child.layout(left, top, left + gridSize, top + gridSize);
        }
    }
}
