// Stand-in for ScrollLayout (com.yinglan.scrolllayout, served by no registry): a FrameLayout whose
// content is a panel dragged up and down over the screen and snapping to three states: OPENED (its
// top minOffset px below this view's top), CLOSED (top at maxOffset) and, when exit is supported,
// EXIT (only exitOffset px showing at the bottom). Vertical drags move the panel unless it is fully
// open and its list can still scroll; horizontal drags go to the children when allowed.
package com.yinglan.scrolllayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.yinglan.scrolllayout.content.ContentRecyclerView;

/**
 * The panel's top is kept as the negative of this view's scrollY, so scrollTo(0, -top) moves all
 * the children together. A drag clamps that top between minOffset and the lowest state. On
 * release, settle picks a state from the fling speed (more than four times the platform's minimum)
 * or from the midpoints between states, and a 250 ms ValueAnimator scrolls there. A status set
 * before layout is applied from onSizeChanged, since the EXIT position depends on the height. Only
 * the first ContentRecyclerView found depth-first is checked for scrolling, and nothing reports
 * status or progress to callers.
 */
public class ScrollLayout extends FrameLayout {
    private enum Status {
        OPENED, CLOSED, EXIT
    }

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit = true;
    private boolean allowHorizontalScroll = true;
    private Status status = Status.CLOSED;

    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    /** Distance of the panel's top from this view's top when fully open. */
    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    /** Distance of the panel's top from this view's top when closed (half open). */
    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    /** Height of the panel still showing at the bottom in the exit state. */
    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    public void setAllowHorizontalScroll(boolean allow) {
        this.allowHorizontalScroll = allow;
    }

    /** Puts the panel in the exit state at once (closed when exit is not supported). */
    public void setToExit() {
        status = supportExit ? Status.EXIT : Status.CLOSED;
        jumpToStatus();
    }

    private int topFor(Status s) {
        switch (s) {
            case OPENED:
                return minOffset;
            case EXIT:
                return Math.max(minOffset, getHeight() - exitOffset);
            default:
                return maxOffset;
        }
    }

    private int lowestTop() {
        return supportExit ? topFor(Status.EXIT) : maxOffset;
    }

    private void jumpToStatus() {
        if (animator != null) {
            animator.cancel();
        }
        if (getHeight() == 0) {
            return;
        }
        scrollTo(0, -topFor(status));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        jumpToStatus();
    }

    private boolean contentCanScrollUp() {
        View list = findList(this);
        return list != null && list.canScrollVertically(-1);
    }

    private static View findList(View v) {
        if (v instanceof ContentRecyclerView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (dragging) {
                    break;
                }
                if (allowHorizontalScroll && Math.abs(dx) > Math.abs(dy)) {
                    break;
                }
                if (Math.abs(dy) > touchSlop) {
                    boolean open = -getScrollY() <= minOffset;
                    if (!open || (dy > 0 && !contentCanScrollUp())) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(0F);
                }
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = ev.getY() - lastY;
                lastY = ev.getY();
                int top = (int) Math.max(minOffset, Math.min(lowestTop(), -getScrollY() + delta));
                scrollTo(0, -top);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                settle(vy);
                return true;
            default:
                return true;
        }
    }

    /** Snaps to the state the panel was flung toward, or to the nearest one. */
    private void settle(float velocityY) {
        int top = -getScrollY();
        int open = topFor(Status.OPENED);
        int closed = topFor(Status.CLOSED);
        int exit = topFor(Status.EXIT);
        Status target;
        if (Math.abs(velocityY) > minFlingVelocity) {
            if (velocityY < 0) {
                target = top > closed ? Status.CLOSED : Status.OPENED;
            } else {
                target = top < closed ? Status.CLOSED : (supportExit ? Status.EXIT : Status.CLOSED);
            }
        } else if (top < (open + closed) / 2) {
            target = Status.OPENED;
        } else if (supportExit && top > (closed + exit) / 2) {
            target = Status.EXIT;
        } else {
            target = Status.CLOSED;
        }
        animateTo(target);
    }

    private void animateTo(Status target) {
        status = target;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(-getScrollY(), topFor(target));
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> scrollTo(0, -(Integer) a.getAnimatedValue()));
        animator.start();
    }
}
