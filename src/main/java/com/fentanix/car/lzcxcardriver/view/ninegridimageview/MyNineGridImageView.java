package com.fentanix.car.lzcxcardriver.view.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fentanix.car.lzcxcardriver.view.NineChooseView;

import app.view.grid.NineGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Nine-grid of photo cells (NineChooseView, made and filled by a NineGridAdapter). Up to nine items
 * are laid out as square cells separated by the gap: in rows of three with show style 0 (grid), or
 * with show style 1 (fill) one row of 1-2 cells, 2x2 for 3-4 items and rows of three beyond. A tap
 * on a cell goes to the OnItemImageClickListener with its index and the shown list.
 */
public class MyNineGridImageView<T> extends ViewGroup {
    public static final int STYLE_GRID = 0;
    public static final int STYLE_FILL = 1;
    public static final int MAX_SIZE = 9;

    public int gap;
    public int showStyle = STYLE_GRID;
    public int rowCount;
    public int columnCount;
    public int gridSize;
    public List<T> imgDataList = new ArrayList<>();
    public NineGridAdapter<T> adapter;
    public OnItemImageClickListener<T> itemImageClickListener;

    public interface OnItemImageClickListener<T> {
        void onItemImageClick(Context context, NineChooseView imageView, int index, List<T> list);
    }

    public MyNineGridImageView(Context context) {
        super(context);
    }

    public MyNineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(OnItemImageClickListener<T> listener) {
        this.itemImageClickListener = listener;
    }

    /** Space between cells, in px. */
    public void setGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    /** STYLE_GRID (0) or STYLE_FILL (1); applies from the next setImagesData. */
    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    /** Shows these items (at most nine); an empty or null list hides the grid. */
    public void setImagesData(List<T> list) {
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<T> shown = list.size() > MAX_SIZE ? list.subList(0, MAX_SIZE) : list;
        int count = shown.size();
        if (showStyle == STYLE_FILL && count < 3) {
            rowCount = 1;
            columnCount = count;
        } else if (showStyle == STYLE_FILL && count <= 4) {
            rowCount = 2;
            columnCount = 2;
        } else {
            rowCount = (count + 2) / 3;
            columnCount = 3;
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = getChildCount(); i < count; i++) {
            NineChooseView cell = adapter != null ? adapter.generateImageView(getContext()) : new NineChooseView(getContext());
            addView(cell, generateDefaultLayoutParams());
        }
        imgDataList = shown;
        for (int i = 0; i < count; i++) {
            final int index = i;
            final NineChooseView cell = (NineChooseView) getChildAt(i);
            cell.setOnClickListener(v -> {
                if (itemImageClickListener != null) {
                    itemImageClickListener.onItemImageClick(getContext(), cell, index, imgDataList);
                }
            });
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), cell, shown.get(i));
            }
        }
        requestLayout();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (getChildCount() > 0 && columnCount > 0) {
            gridSize = Math.max(0, (available - gap * (columnCount - 1)) / columnCount);
            height = gridSize * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            int spec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (columnCount <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (gridSize + gap) * (i % columnCount);
            int top = getPaddingTop() + (gridSize + gap) * (i / columnCount);
            child.layout(left, top, left + gridSize, top + gridSize);
        }
    }
}
