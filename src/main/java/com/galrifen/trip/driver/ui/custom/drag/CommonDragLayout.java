/*
 * Builds a slide-to-confirm control by inflating a layout, wrapping its DragBtnLayout, and turning
 * that layout's drag callbacks into one DragCompleteListener call when the button settles at the
 * far end. The constructor reads three attributes: font size, bold and square corners. init then
 * applies them, and its order matters because applyTextStyle, setupDragListener and
 * setBackgroundResource all use views that bindViews looks up first. Public setters change texts,
 * visibility and the enabled look. setIsDrag and setThresholdIsDrag also flip dragEnabled, which
 * dispatchTouchEvent uses to drop touches while dragging is off.
 */
package com.galrifen.trip.driver.ui.custom.drag;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.galrifen.trip.driver.R;

public class CommonDragLayout extends FrameLayout {

    private TextView centerText;

    private DragBtnLayout dragLayout;
    private ImageView dragArrow;
    private LinearLayout innerLayout;
    private RelativeLayout outLayout;
    private ImageView dragCheckImage;
    private TextView realTimePriceText;
    private TextView countDownText;
    private DragCompleteListener dragListener;
    /**
     * Starts true, so touches pass through until setIsDrag or setThresholdIsDrag turns dragging
     * off.
     */
    private boolean dragEnabled = true;
    /**
     * Held in pixels, since getDimensionPixelSize resolves the attribute before it is stored.
     */
    private float textSize;
    private boolean textBold;
    private boolean dragging;
    private boolean noCornerBackground;

    public CommonDragLayout(Context context) {
        this(context, null);
    }

    public CommonDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default size is 20dp converted to pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommomDragLayout);
        // The resolved value is a whole pixel count, which is why applyTextStyle applies it with
        // COMPLEX_UNIT_PX rather than as sp.
        textSize = typedArray.getDimensionPixelSize(R.styleable.CommomDragLayout_dl_fontSize,
                DensityUtil.dip2px(getContext(), 20));
        textBold = typedArray.getBoolean(R.styleable.CommomDragLayout_dl_textBold, false);
        noCornerBackground = typedArray.getBoolean(R.styleable.CommomDragLayout_dl_noCorner, false);
        typedArray.recycle();
        // Runs after the attributes are read and the array recycled, so applyTextStyle and
        // setBackgroundResource see the configured values.
        init(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = inflateView(context);
        bindViews(view, context);
        applyTextStyle();
        setupDragListener();
        setBackgroundResource(noCornerBackground);
    }

    private void applyTextStyle() {
        // The button must reach 30% of its own width before a release sends it to the end instead
        // of back; a 200px button needs an offset of 60px.
        dragLayout.setDragScaledTouchSlop(0.3f);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        centerText.getPaint().setFakeBoldText(textBold);
    }


    /**
     * An override must return a view holding every id bindViews looks up, because the later init
     * steps dereference those fields.
     */
    protected View inflateView(Context context) {
        return View.inflate(context, R.layout.common_drag_layout, null);
    }

    private void bindViews(View view, Context context) {
        dragLayout = (DragBtnLayout) view.findViewById(R.id.drag_layout);

        innerLayout = (LinearLayout) view.findViewById(R.id.ll_inner_layout);

        dragArrow = (ImageView) view.findViewById(R.id.iv_drag_arrow);
        outLayout = (RelativeLayout) view.findViewById(R.id.rl_out_layout);

        centerText = (TextView) view.findViewById(R.id.tv_slide_turn_out);
        realTimePriceText = (TextView) view.findViewById(R.id.tv_real_time_price);
        dragCheckImage = (ImageView) view.findViewById(R.id.drag_check_img);
        countDownText = (TextView) view.findViewById(R.id.tv_count_down);

        // Attaching the inflated tree comes last, after every field above has been looked up in
        // it.
        addView(view);
    }

    private void setupDragListener() {
        dragLayout.setOnDragBtnChangedListener(new DragBtnLayout.DragChangeListener() {

            // Called when drag starts
            @Override
            public void onDragStart() {
                dragging = true;
            }

            // Called as dragging position changes, updates image scale
            @Override
            public void onPositionChanged(int left) {
                // Scale is the button's left edge as a fraction of this layout's width; left 150
                // in a 300px-wide layout gives 0.5 on both axes, so the check image grows as the
                // button moves right.
                float scale = (float) left / getWidth() * 1.0f;

                ViewScaleUtil.setScale(dragCheckImage, scale, scale);

            }

            // Called when the button is released and settles; fires the completion callback when it settles at the end
            @Override
            public void onDragSettled(boolean isDefaultPosition) {
                // Only a settle away from the start counts as completion; settling back
                // (isDefaultPosition true) or having no listener does nothing.
                if (!isDefaultPosition && dragListener != null) {
                    dragListener.onDragComplete();

                }

            }

            @Override
            public void onDragEnd() {
                dragging = false;
            }
        });
    }

    /**
     * Stores the corner choice so setIsDrag and setThresholdIsDrag can restore the matching inner
     * and outer pair when dragging is turned back on.
     */
    public void setBackgroundResource(boolean noCornerBackground) {
        this.noCornerBackground = noCornerBackground;
        if (noCornerBackground) {
            innerLayout.setBackgroundResource(R.drawable.drag_layout_inner_no_corner_bg);
            outLayout.setBackgroundResource(R.drawable.drag_layout_out_no_corner_bg);
        } else {
            innerLayout.setBackgroundResource(R.drawable.drag_layout_inner_bg);
            outLayout.setBackgroundResource(R.drawable.drag_layout_out_bg);
        }
    }

    public void setCenterTextDes(String textDes) {
        // A null or empty text is ignored, leaving the previous label in place.
        if (!TextUtils.isEmpty(textDes)) {
            centerText.setText(textDes);
        }
    }

    public void setReadTimePriceTv(String readTimePriceTv) {
        realTimePriceText.setText(readTimePriceTv);
    }

    public void setReadTimePriceVisible(boolean visible) {
        if (visible) {
            realTimePriceText.setVisibility(VISIBLE);
        } else {
            realTimePriceText.setVisibility(GONE);
        }
    }

    public void setCountDownVisible(boolean visible) {
        if (visible) {
            countDownText.setVisibility(VISIBLE);
        } else {
            countDownText.setVisibility(GONE);
        }
    }

    /**
     * Replaces the attribute-based size from the constructor with a fixed 24dp when bold and 20dp
     * otherwise.
     */
    public void setTextIsBold(boolean textIsBold) {
        centerText.getPaint().setFakeBoldText(textIsBold);
        if (textIsBold) {
            centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), 24));
        } else {
            centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), 20));
        }

    }

    public void setCountDownTv(String countDown) {
        countDownText.setText(countDown);
    }

    public void setDragListener(DragCompleteListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * When off, this hides the arrow and price and switches only the outer background to the
     * disabled drawable; the inner background keeps whatever was last set.
     */
    public void setIsDrag(boolean isDrag) {
        this.dragEnabled = isDrag;
        if (isDrag) {
            realTimePriceText.setVisibility(VISIBLE);
            dragArrow.setVisibility(VISIBLE);
            setBackgroundResource(noCornerBackground);
        } else {
            realTimePriceText.setVisibility(GONE);
            dragArrow.setVisibility(GONE);
            outLayout.setBackgroundResource(R.drawable.unclick_layout_out_bg);
        }
    }

    /**
     * Like setIsDrag, but it also restyles the countdown: size 18 regular when draggable, 28 bold
     * when not. The arrow stays visible in both cases and only its image changes.
     */
    public void setThresholdIsDrag(boolean isDrag) {
        this.dragEnabled = isDrag;
        if (isDrag) {
            realTimePriceText.setVisibility(VISIBLE);
            dragArrow.setVisibility(VISIBLE);
            dragArrow.setImageResource(R.mipmap.slide_turn_out_3x);
            setTextBoldAndSize(false, countDownText, 18);
            countDownText.setTextColor(getContext().getResources().getColor(R.color.white));
            setBackgroundResource(noCornerBackground);
        } else {
            realTimePriceText.setVisibility(GONE);
            dragArrow.setVisibility(VISIBLE);
            setTextBoldAndSize(true, countDownText, 28);
            countDownText.setTextColor(getContext().getResources().getColor(R.color.white));
            dragArrow.setImageResource(R.mipmap.slide_turn_out_white);
            outLayout.setBackgroundResource(R.drawable.unclick_layout_out_bg);
        }
    }

    public void setTextBoldAndSize(boolean isBold, TextView tv, int sp) {
        // The bold flag and the size both go to tv.
        tv.getPaint().setFakeBoldText(isBold);
        // The size number is passed through dip2px and applied as pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), sp));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Returning false without calling super means no child, including the drag button,
        // receives the touch while dragging is off.
        return dragEnabled ? super.dispatchTouchEvent(ev) : false;
    }

    /**
     * Fired when a released button settles at the far end, through onDragSettled(false).
     */
    public interface DragCompleteListener {
        void onDragComplete();
    }
}
