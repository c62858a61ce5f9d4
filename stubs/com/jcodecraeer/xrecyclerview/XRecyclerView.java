// Stand-in for XRecyclerView 1.5.x (com.jcodecraeer.xrecyclerview, served by no registry): a
// RecyclerView with pull-to-refresh and load-more. Its adapter is shown wrapped: with pull-to-refresh
// on, the refresh header (ArrowRefreshHeader) is the list's first row, so the given adapter's rows
// start at list position 1 (positions the adapter binds with stay its own); with a LoadingListener
// and rows to page, the load-more footer (LoadingMoreFooter) is the last row.
// Pulling down at the top of the list draws the header out; released past its height it refreshes
// (LoadingListener.onRefresh) until refreshComplete(). Stopping a scroll with the last row shown
// within limitNumberToCallLoadMore rows of the end loads more (LoadingListener.onLoadMore), once at a
// time, until loadMoreComplete() or refreshComplete(). Loading more turned off (setLoadingMoreEnabled
// (false)) is the no-more state: no further loads, and the footer shows the no-more hint.
// Every progress style shows the same plain ProgressBar.
//
// Renamed members in the other version's screens, with the real ones they stand for:
//   XRecyclerView.A() -> refreshComplete()   (called after every answer, refresh or next page)
//   XRecyclerView.z() -> loadMoreComplete()
//   LoadingListener.a() -> onRefresh()        (pull to refresh)
//   LoadingListener.r_() -> onLoadMore()      (next page)
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * Wraps the given adapter in WrapAdapter and drives the header and footer from touch and scroll
 * events; unlike XRecyclerView, which keeps its refresh header as row 0 even with pull-to-refresh
 * off and counts the footer whenever loading more is on, this stub adds each row only under the
 * conditions in headerCount and footerCount, and it has no addHeaderView for extra header rows.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    /** The header grows by one px for this many px pulled. */
    private static final float DRAG_RATE = 2f;

    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter footView;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private int limitNumberToCallLoadMore = 1;
    private float lastY = -1;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footView = new LoadingMoreFooter(context);
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }

    public LoadingMoreFooter getDefaultFootView() {
        return footView;
    }

    /**
     * An empty body in this stub; XRecyclerView passes the style on to its refresh header's
     * loading indicator.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * An empty body in this stub; XRecyclerView passes the style on to its load-more footer's
     * loading indicator.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
        rowsChanged();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled != enabled) {
            pullRefreshEnabled = enabled;
            rowsChanged();
        }
    }

    /** Off: no more pages are loaded, and the footer shows the no-more hint. */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingData = false;
        }
        if (!loadingData) {
            footView.setState(enabled ? LoadingMoreFooter.STATE_COMPLETE : LoadingMoreFooter.STATE_NOMORE);
        }
    }

    /** Ends the refresh and any page still loading. */
    public void refreshComplete() {
        refreshHeader.refreshComplete();
        loadMoreComplete();
    }

    public void loadMoreComplete() {
        loadingData = false;
        footView.setState(loadingMoreEnabled ? LoadingMoreFooter.STATE_COMPLETE : LoadingMoreFooter.STATE_NOMORE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private void rowsChanged() {
        if (wrapAdapter != null) {
            wrapAdapter.footerShown = wrapAdapter.footerCount() > 0;
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private boolean atTop() {
        return pullRefreshEnabled && wrapAdapter != null && refreshHeader.getParent() == this
                && refreshHeader.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (atTop()) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (atTop() && refreshHeader.releaseAction()) {
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled
                || layoutManager == null || wrapAdapter == null || wrapAdapter.footerCount() == 0
                || refreshHeader.getState() >= ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        int last = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        if (layoutManager.getChildCount() > 0 && last >= layoutManager.getItemCount() - 1 - limitNumberToCallLoadMore) {
            loadingData = true;
            footView.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    /** The given adapter's rows between the refresh header and the footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> inner;
        boolean footerShown;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                footerShown = footerCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headerCount(), count, payload);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headerCount(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                if (footerChanged()) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeInserted(start + headerCount(), count);
                }
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                if (footerChanged()) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeRemoved(start + headerCount(), count);
                }
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                for (int i = 0; i < count; i++) {
                    notifyItemMoved(from + i + headerCount(), to + i + headerCount());
                }
            }
        };

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> adapter) {
            inner = (Adapter<ViewHolder>) adapter;
            footerShown = footerCount() > 0;
            inner.registerAdapterDataObserver(observer);
        }

        /**
         * In this stub the refresh header is a row only while pull-to-refresh is on; XRecyclerView
         * always counts it, so its adapter rows always start at position 1.
         */
        int headerCount() {
            return pullRefreshEnabled ? 1 : 0;
        }

        /**
         * In this stub the footer needs a LoadingListener and at least one row; XRecyclerView
         * counts it whenever loading more is enabled.
         */
        int footerCount() {
            return loadingListener != null && inner.getItemCount() > 0 ? 1 : 0;
        }

        private boolean footerChanged() {
            boolean shown = footerCount() > 0;
            boolean changed = shown != footerShown;
            footerShown = shown;
            return changed;
        }

        private boolean isInner(int position) {
            return position >= headerCount() && position < headerCount() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_REFRESH_HEADER;
            }
            return isInner(position) ? inner.getItemViewType(position - headerCount()) : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            return isInner(position) ? inner.getItemId(position - headerCount()) : NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER) {
                View view = viewType == TYPE_REFRESH_HEADER ? refreshHeader : footView;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ViewHolder holder = new ViewHolder(view) {
                };
                holder.setIsRecyclable(false);
                return holder;
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isInner(position)) {
                inner.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isInner(position)) {
                inner.onBindViewHolder(holder, position - headerCount(), payloads);
            }
        }

        private boolean isOwn(ViewHolder holder) {
            return holder.itemView == refreshHeader || holder.itemView == footView;
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!isOwn(holder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!isOwn(holder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!isOwn(holder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
