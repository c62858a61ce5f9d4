// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, served by no registry): a
// FrameLayout around one scrollable child. Pulling down at the top shows the IHeaderView and, when
// pulled past headHeight, refreshes (RefreshListenerAdapter.onRefresh) until finishRefreshing();
// pulling up at the bottom shows the IBottomView and loads more (onLoadMore) until finishLoadmore().
// With auto load-more, scrolling to the end of the child loads more by itself. Pure-scroll mode only
// lets the child overscroll and spring back. A list is at its top when its first item (one of no
// height included) shows at the top; other children when they cannot scroll up.
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class TwinklingRefreshLayout extends FrameLayout {
    private float headHeight;
    private float maxHeadHeight;
    private float bottomHeight;
    private float maxBottomHeight;

    private FrameLayout headerContainer;
    private FrameLayout bottomContainer;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private View content;
    private View watchedContent;
    private RefreshListenerAdapter listener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean pureScrollMode;
    private boolean refreshing;
    private boolean loadingMore;

    /** > 0: header pulled out by this many px; < 0: footer pulled out. */
    private float offset;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header and footer sizes are fixed here at 60 dp shown and 120 dp at most, and attrs
        // goes only to FrameLayout. TwinklingRefreshLayout reads its own tr_ attributes from XML
        // for these sizes and for switches such as pure-scroll mode, so in this stub those
        // attributes in a layout have no effect.
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        maxBottomHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureContainers();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureContainers();
    }

    private void ensureContainers() {
        if (headerContainer == null) {
            headerContainer = new FrameLayout(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) maxHeadHeight, Gravity.TOP);
            addView(headerContainer, lp);
            if (headerView != null) {
                attachHeader();
            }
        }
        if (bottomContainer == null) {
            bottomContainer = new FrameLayout(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) maxBottomHeight, Gravity.BOTTOM);
            addView(bottomContainer, lp);
            if (bottomView != null) {
                attachBottom();
            }
        }
        findContent();
        applyOffset();
    }

    private void findContent() {
        content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != bottomContainer) {
                content = child;
                break;
            }
        }
        if (content != null && content != watchedContent) {
            watchedContent = content;
            watchForEnd(content);
        }
    }

    /** Auto load-more: start loading when the child is scrolled to its end. */
    private void watchForEnd(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMoreIfAllowed();
                    }
                }
            });
        } else {
            view.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                    autoLoadMoreIfAllowed();
                }
            });
        }
    }

    private void autoLoadMoreIfAllowed() {
        if (autoLoadMore && enableLoadmore && !pureScrollMode && !loadingMore && !refreshing && !dragging) {
            animateTo(-bottomHeight, this::beginLoadMore);
        }
    }

    public void setHeaderView(IHeaderView header) {
        if (header == null) {
            return;
        }
        if (headerContainer != null && headerView != null) {
            headerContainer.removeView(headerView.getView());
        }
        headerView = header;
        if (headerContainer != null) {
            attachHeader();
        }
    }

    private void attachHeader() {
        View v = headerView.getView();
        if (v.getParent() != null) {
            ((android.view.ViewGroup) v.getParent()).removeView(v);
        }
        headerContainer.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.BOTTOM));
    }

    public void setBottomView(IBottomView bottom) {
        if (bottom == null) {
            return;
        }
        if (bottomContainer != null && bottomView != null) {
            bottomContainer.removeView(bottomView.getView());
        }
        bottomView = bottom;
        if (bottomContainer != null) {
            attachBottom();
        }
    }

    private void attachBottom() {
        View v = bottomView.getView();
        if (v.getParent() != null) {
            ((android.view.ViewGroup) v.getParent()).removeView(v);
        }
        bottomContainer.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.TOP));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    public void setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        this.autoLoadMore = auto;
        if (auto) {
            this.enableLoadmore = true;
        }
    }

    /** Only overscroll with spring-back: no refreshing, no loading more, no header or footer. */
    public void setPureScrollModeOn(boolean on) {
        this.pureScrollMode = on;
        if (on) {
            enableRefresh = false;
            enableLoadmore = false;
        }
        applyOffset();
    }

    /** Shows the header and refreshes as if the user had pulled down. */
    public void startRefresh() {
        post(() -> {
            if (refreshing || loadingMore || pureScrollMode) {
                return;
            }
            animateTo(headHeight, this::beginRefresh);
        });
    }

    /** Ends a refresh: the header finishes its animation and slides away. */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        OnAnimEndListener hide = () -> animateTo(0F, () -> {
            if (headerView != null) {
                headerView.reset();
            }
        });
        if (headerView != null) {
            headerView.onFinish(hide);
        } else {
            hide.onAnimEnd();
        }
    }

    /** Ends a load-more: the footer slides away. */
    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinish();
        }
        animateTo(0F, () -> {
            if (bottomView != null) {
                bottomView.reset();
            }
        });
    }

    private void beginRefresh() {
        refreshing = true;
        if (headerView != null) {
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        loadingMore = true;
        if (bottomView != null) {
            bottomView.startAnim(maxBottomHeight, bottomHeight);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    // ---------------------------------------------------------------------------------- touches

    private boolean canPullDown() {
        // With no IHeaderView set, pulling down does nothing here outside pure-scroll mode, and
        // canPullUp likewise needs an IBottomView. TwinklingRefreshLayout instead puts in a
        // default header and footer when none is given, so this stub does less when a screen never
        // calls setHeaderView or setBottomView.
        return content != null && atTop(content) && !refreshing && !loadingMore
                && (pureScrollMode || (enableRefresh && headerView != null));
    }

    /**
     * Whether the child shows its start. A list asks its first laid-out item: the scroll offset a
     * RecyclerView estimates from item sizes is above 0 at the top when its first item has no height.
     */
    private static boolean atTop(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            if (list.getChildCount() == 0) {
                return true;
            }
            View first = list.getChildAt(0);
            return list.getChildAdapterPosition(first) <= 0 && first.getTop() >= list.getPaddingTop();
        }
        return !view.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return content != null && !content.canScrollVertically(1) && !refreshing && !loadingMore
                && (pureScrollMode || (enableLoadmore && bottomView != null));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && (animator == null || !animator.isRunning())) {
                    if ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp())) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float delta = ev.getY() - lastY;
                lastY = ev.getY();
                dragBy(delta);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    /** Moves by the finger's delta, with more resistance the further the view is pulled out. */
    private void dragBy(float delta) {
        float next;
        if (offset > 0 || (offset == 0 && delta > 0)) {
            float resistance = Math.max(0F, 1F - offset / maxHeadHeight);
            next = Math.max(0F, Math.min(maxHeadHeight, offset + delta * (delta > 0 ? resistance : 1F)));
        } else {
            float resistance = Math.max(0F, 1F - (-offset) / maxBottomHeight);
            next = Math.min(0F, Math.max(-maxBottomHeight, offset + delta * (delta < 0 ? resistance : 1F)));
        }
        setOffset(next, false);
    }

    private void release() {
        if (offset > 0) {
            if (!pureScrollMode && offset >= headHeight) {
                animateTo(headHeight, this::beginRefresh);
            } else {
                animateTo(0F, null);
            }
        } else if (offset < 0) {
            if (!pureScrollMode && -offset >= bottomHeight) {
                animateTo(-bottomHeight, this::beginLoadMore);
            } else {
                animateTo(0F, null);
            }
        }
    }

    // ---------------------------------------------------------------------------------- offsets

    private void animateTo(float target, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        final boolean pulling = Math.abs(target) > Math.abs(offset);
        ValueAnimator a = ValueAnimator.ofFloat(offset, target);
        a.setDuration((long) Math.max(150, Math.min(400, Math.abs(target - offset) / getResources().getDisplayMetrics().density * 3)));
        a.setInterpolator(new DecelerateInterpolator());
        a.addUpdateListener(va -> setOffset((Float) va.getAnimatedValue(), !pulling));
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator = a;
        a.start();
    }

    private void setOffset(float value, boolean releasing) {
        offset = value;
        applyOffset();
        if (pureScrollMode) {
            return;
        }
        if (offset > 0 && headerView != null) {
            float fraction = offset / headHeight;
            if (releasing) {
                headerView.onPullReleasing(fraction, maxHeadHeight, headHeight);
            } else {
                headerView.onPullingDown(fraction, maxHeadHeight, headHeight);
            }
        } else if (offset < 0 && bottomView != null) {
            float fraction = -offset / bottomHeight;
            if (releasing) {
                bottomView.onPullReleasing(fraction, maxBottomHeight, bottomHeight);
            } else {
                bottomView.onPullingUp(fraction, maxBottomHeight, bottomHeight);
            }
        }
    }

    private void applyOffset() {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerContainer != null) {
            headerContainer.setTranslationY(Math.max(0F, offset) - maxHeadHeight);
            headerContainer.setVisibility(pureScrollMode || offset <= 0 ? INVISIBLE : VISIBLE);
        }
        if (bottomContainer != null) {
            bottomContainer.setTranslationY(maxBottomHeight + Math.min(0F, offset));
            bottomContainer.setVisibility(pureScrollMode || offset >= 0 ? INVISIBLE : VISIBLE);
        }
    }
}
