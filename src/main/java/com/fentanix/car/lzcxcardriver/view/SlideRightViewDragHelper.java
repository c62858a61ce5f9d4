/*
 * Lets the user drag the layout's first child to the right and always springs it back to where it
 * was laid out, notifying a listener only when the release point is past a share of the screen
 * width. The ViewDragHelper callback records the raw drag position in dragOffset. onLayout records
 * the child's resting corner. The release handler compares the drag against
 * releaseThresholdPercent and settles back to that corner. Touch events are routed into the
 * helper, and computeScroll advances the spring-back animation frame by frame.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.customview.widget.ViewDragHelper;

import app.order.AppLog;

public class SlideRightViewDragHelper extends LinearLayout {
    public ViewDragHelper dragHelper;
    public View child;
    public int dragOffset;//当前水平拖动的偏移量
    public OnReleasedListener releasedListener;
    //子控件初始的左上、右上位置
    public Point leftTopPoint = new Point();
    public Point rightTopPoint = new Point();

    //控件释放阈值 0~100
    public int releaseThresholdPercent = 70;//默认是百分之70 大于就回调释放监听
    /**
     * Device screen width in pixels, read once here; the release percentage is measured against
     * it, not against this layout's own width.
     */
    public int screenWidth;


    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Stores the unclamped value, so a drag past the left edge leaves dragOffset
                // negative and it can never pass the threshold.
                dragOffset = left;
                AppLog.log("滑动控件", dragOffset + "clampViewPositionHorizontal");
                // The child cannot move left of the parent's left edge.
                return Math.max(0, left);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // 拖动距离占屏幕宽度的百分比超过阈值时回调释放监听，两种情况都回到初始位置
                AppLog.log("滑动控件", dragOffset + "oldX");
                // Integer math: with screenWidth 1080, an offset of 800 gives 80000/1080 = 74,
                // above the default 70 and the listener fires; 756 gives exactly 70 and does not.
                if ((dragOffset * 100 / screenWidth) > releaseThresholdPercent) {
                    // Starts the spring-back; invalidate makes computeScroll run so the animation
                    // actually advances.
                    dragHelper.settleCapturedViewAt(leftTopPoint.x, leftTopPoint.y);
                    invalidate();
                    AppLog.log("滑动控件", "滑动大于百分之70");
                    if (releasedListener != null) {
                        releasedListener.onReleased();
                    }
                } else {
                    dragHelper.settleCapturedViewAt(leftTopPoint.x, leftTopPoint.y);
                    invalidate();
                }

                super.onViewReleased(releasedChild, xvel, yvel);
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                AppLog.log("滑动控件", dragOffset + "tryCaptureView再次点击重置为0");
                // Each new capture starts from zero, so a tap that never moves does not reuse the
                // previous drag's offset.
                dragOffset = 0;
                // Any child under the pointer may be captured; the pointer id is not checked.
                return true;
            }
        });
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling moves the child one step and returns true while the settle is still in
        // progress, so each frame schedules the next.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public View getChild() {
        return child;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Precondition: the XML declares at least one child, since onLayout reads this field.
        child = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true claims the gesture so the helper also receives the following move and up
        // events.
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The resting position is refreshed on every layout pass; both release branches settle
        // back to it.
        leftTopPoint.x = child.getLeft();
        leftTopPoint.y = child.getTop();
        rightTopPoint.x = child.getRight();
        rightTopPoint.y = child.getTop();
    }

    public void setOnReleasedListener(OnReleasedListener releasedListener) {
        this.releasedListener = releasedListener;
    }

    public interface OnReleasedListener {
        void onReleased();
    }
}
