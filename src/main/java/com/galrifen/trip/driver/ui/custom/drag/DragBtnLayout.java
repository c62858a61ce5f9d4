/*
 * Hosts a horizontally draggable button: DragHelper captures the last child and keeps it at
 * non-negative x. On release the button slides either back to 0 or to its own width, depending on
 * how far it went. Touches reach DragHelper through onInterceptTouchEvent and onTouchEvent, while
 * computeScroll keeps the settle animation running frame by frame. Progress goes out through
 * DragChangeListener as a start on capture, each new left, the settle target, and an end when the
 * helper returns to state 0.
 */
package com.galrifen.trip.driver.ui.custom.drag;

import android.content.Context;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class DragBtnLayout extends RelativeLayout {

    private DragHelper dragHelper;
    private View dragView;
    /**
     * Last left reported by the helper, read on release to choose the settle side.
     */
    private int dragOffset = 0;
    private DragChangeListener listener;
    private int touchSlop;
    /**
     * Fraction of the dragged child's width that the release offset must reach to settle at the
     * end; it defaults to half.
     */
    private float dragThreshold = 0.5f;
    private int downX;

    public DragBtnLayout(Context context) {
        super(context);
        init();
    }

    public DragBtnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragBtnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DragBtnLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setOnDragBtnChangedListener(DragChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return super.onInterceptHoverEvent(event);
    }


    /**
     * Sets the release fraction used by onDragReleased; touchSlop is not changed.
     */
    public void setDragScaledTouchSlop(float dragThreshold) {
        this.dragThreshold = dragThreshold;
    }

    private void init() {
        // Used only by onTouchEvent's check for releases close to the press point.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        dragHelper = DragHelper.create(this, 1.0f, new DragHelper.DragCallback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the child picked in onFinishInflate can be captured.
                return child == dragView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Negative positions clamp to 0; otherwise the returned left trails the proposed
                // one by a quarter of the step, so left 100 with dx 8 gives 98.
                if (left < 0) {
                    return 0;
                }
                return left - dx / 4;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (listener != null && isEnabled()) {
                    listener.onDragStart();
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                onDragReleased(releasedChild);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Cached even when disabled, so onDragReleased always sees the latest position.
                dragOffset = left;
                if (listener != null && isEnabled()) {
                    listener.onPositionChanged(left);
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // state 0 is the idle state
                if (state == 0
                        && listener != null) {
                    listener.onDragEnd();
                }
            }


        });

    }

    private void onDragReleased(View releasedChild) {
        // With the default 0.5 and a 200px child, an offset of 99 slides back and 100 slides to
        // the end.
        if (dragOffset < releasedChild.getMeasuredWidth() * dragThreshold) {
            settleToStart();
        } else {
            settleToEnd();
        }
    }

    private void settleToStart() {
        // The listener hears onDragSettled only when smoothSlideTo reports movement still to run;
        // computeScroll then drives it.
        if (dragHelper.smoothSlideTo(dragView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(DragBtnLayout.this);
            if (listener != null && isEnabled()) {
                listener.onDragSettled(true);
            }
        }
    }

    private void settleToEnd() {
        if (dragHelper.smoothSlideTo(dragView, dragView.getMeasuredWidth(), 0)) {
            ViewCompat.postInvalidateOnAnimation(DragBtnLayout.this);
            if (listener != null && isEnabled()) {
                listener.onDragSettled(false);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no children dragView stays null, so tryCaptureView captures nothing.
        if (getChildCount() > 0) {
            dragView = getChildAt(getChildCount() - 1);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle and schedules the next frame until the helper reports it
        // is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(DragBtnLayout.this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                break;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                // A release within twice the touch slop of the press point counts as a tap; with a
                // slop of 8px, anything under 16px snaps back, and the helper never sees this
                // ACTION_UP.
                if (Math.abs(upX - downX) < touchSlop * 2) {
                    settleToStart();
                    return false;
                }
                break;
        }
        // Every other event goes to the helper; returning true keeps this view receiving the rest
        // of the gesture.
        dragHelper.processTouchEvent(event);

        return true;
    }

    /**
     * 滑动监听接口
     */
    public interface DragChangeListener {

        public void onDragStart();

        public void onPositionChanged(int left);

        public void onDragSettled(boolean is);

        public void onDragEnd();
    }
}
