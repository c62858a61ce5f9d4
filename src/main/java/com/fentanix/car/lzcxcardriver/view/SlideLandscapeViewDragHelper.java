/*
 * Drags the layout's first child with ViewDragHelper. The child's touch listener sets a flag on
 * ACTION_DOWN, and onInterceptTouchEvent and onTouchEvent hand events to the helper while
 * onTouchEvent reports that flag. onViewReleased measures the drag against completeThreshold and
 * settles the child at a raised or start position. computeScroll then advances that settle frame
 * by frame.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.order.AppLog;
import app.order.util.MessageUtils;

import androidx.customview.widget.ViewDragHelper;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Drags the first child vertically. A release past completeThreshold settles it SizeUtils.dp2px(200) above
 * its start position and notifies the listener.
 */
public class SlideLandscapeViewDragHelper extends LinearLayout {
    /**
     * Taken from the child's bounds on every onLayout pass; settle targets are derived from
     * startPoint.
     */
    public Point startPoint = new Point();
    public Point endPoint = new Point();
    public View child;
    public OnReleasedListener releasedListener;
    public int dragOffset; // 记录子view的垂直偏移
    public ViewDragHelper dragHelper;
    public int completeThreshold = 70; // 完成的阀值(百分比)
    public boolean completed; // 是否完成滑动
    public boolean intercepting = false;// 是否拦截触摸事件
    public int screenHeight; // 屏幕高度

    public SlideLandscapeViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Sensitivity 1f keeps ViewDragHelper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                AppLog.log("滑动控件", dragOffset + "tryCaptureView");
                dragOffset = 0;

                return true;
            }

            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                dragOffset = top;
                AppLog.log("滑动控件", dragOffset + "clampViewPositionHorizontal");
                return Math.max(0, top);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                intercepting = false;
                AppLog.log("滑动控件", dragOffset + "滑动完成");

                // Integer percentage of the drag over getHeight() minus 200 dp. For example, a
                // height of 1000 px with 200 dp equal to 600 px gives a divisor of 400. A
                // dragOffset of 300 from a start y of 0 then gives 75, which exceeds 70, while 200
                // gives 50 and settles back.
                if (100 * Math.abs(startPoint.y - dragOffset) / (getHeight() - SizeUtils.dp2px(200))
                        > completeThreshold) { // 超过设定的阀值
                    dragHelper.settleCapturedViewAt(
                            startPoint.x,
                            startPoint.y - SizeUtils.dp2px(200));
                    MessageUtils.showShortToast("完成");
                    completed = true;
                    // Starts the computeScroll loop that moves the child toward the settle target.
                    invalidate();
                    AppLog.log("滑动控件", "滑动大于百分之70");
                    if (releasedListener != null) {
                        releasedListener.onReleased();
                    }
                } else {
                    // completed is never cleared here, so after one completion a short drag
                    // settles back at the raised position instead of startPoint.
                    dragHelper.settleCapturedViewAt(
                            startPoint.x,
                            completed ? startPoint.y - SizeUtils.dp2px(200) : startPoint.y);
                    invalidate();
                }
                super.onViewReleased(releasedChild, xvel, yvel);
            }
        });
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // Invalidates while dragHelper.continueSettling(true) returns true, so computeScroll runs again on the
        // next frame.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public View getChild() {
        return child;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is tracked, so the layout needs at least one child once inflation
        // finishes.
        child = getChildAt(0);
        child.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the child; the listener only sets the flag
                // that onTouchEvent returns.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dragOffset = 0;
                        setIntercept(true);
                        break;
                }
                return false;
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        startPoint.x = child.getLeft();
        startPoint.y = child.getTop();
        endPoint.x = child.getRight();
        endPoint.y = child.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the helper, but interest is reported only while the flag set on
        // ACTION_DOWN holds; onViewReleased clears it.
        dragHelper.processTouchEvent(event);
        return intercepting;
    }

    public void setIntercept(boolean intercept) {
        intercepting = intercept;
    }

    public void setOnReleasedListener(OnReleasedListener listener) {
        this.releasedListener = listener;
    }

    public interface OnReleasedListener {
        void onReleased();
    }
}
