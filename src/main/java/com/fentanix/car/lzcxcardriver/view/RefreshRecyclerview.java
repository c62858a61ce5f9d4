/*
 * Wraps a RecyclerView inside a TwinklingRefreshLayout to give a vertical list with
 * pull-to-refresh, load-more and an empty-state view. The constructors inflate the layout and set
 * up the list. Then setupAdapter or setupAdapterWithEmpty must run before any data call, because
 * it creates the row adapter and the HeaderAndFooterWrapper that holds the empty view as a header.
 * Refresh and load-more gestures go out through ListCallback, and the caller answers with setData
 * for a first page or appendDatas for a later one. Both of these resize the empty view, notify
 * whichever adapter is in use and stop the refresh and load-more indicators.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belletor.im.R;
import com.obdator.mylibrary.utils.view.AppLoadMoreView;
import com.obdator.mylibrary.utils.view.AppLoadRefreshHeardView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import app.order.util.adapter.CommonAdapter;
import app.order.common.base.util.adapter.ItemClickHelper;
import app.order.util.adapter.base.ViewHolder;
import app.order.common.base.util.adapter.wrapper.HeaderAndFooterWrapper;
import app.refresh.listener.SimpleRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RefreshRecyclerview<T> extends RelativeLayout {
        /**
         * Used for all inflation and for the adapter, header and footer views; each constructor
         * sets it before initView runs.
         */
        public Context context;
        /**
         * The one list the adapter binds to. setData and appendDatas change it in place rather
         * than replacing the field, so it stays the same list object that was handed to
         * CommonAdapter in setupAdapterWithEmpty.
         */
        public List<T> datas=new ArrayList<T>();
        public int layoutId;
        public TwinklingRefreshLayout refreshLayout;
        public RecyclerView recyclerView;
        public LinearLayoutManager layoutManager;
        public View rootView;
        public CommonAdapter<T> adapter;
        public HeaderAndFooterWrapper<T> wrapperAdapter;
        /**
         * Set through setEmptyview. While it is non-null, every notify call in this class goes
         * through wrapperAdapter rather than the bare adapter.
         */
        public View emptyView;
        public RefreshRecyclerview(Context context) {
            super(context);
            this.context=new WeakReference<Context>(context).get();
            initView();
        }



        public RefreshRecyclerview(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context=context;
            initView();
        }

        public RefreshRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.context=context;
            initView();
        }

        /**
         * 加载空数据布局
         * @param emptyLayoutId
         */
        public void setEmptyview(int emptyLayoutId){
            emptyView= LayoutInflater.from(context).inflate(emptyLayoutId,null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        }

        public final void initView(){
            // Inflating with attachToRoot true returns this view itself, so rootView is this
            // layout and the lookups below search its inflated children.
            rootView= LayoutInflater.from(context).inflate(R.layout.layout_refresh_list,this,true);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            refreshLayout= (TwinklingRefreshLayout) rootView.findViewById(R.id.refresh);
            refreshLayout.setHeaderView(new AppLoadRefreshHeardView(context));
            refreshLayout.setBottomView(new AppLoadMoreView(context));
            recyclerView= (RecyclerView) rootView.findViewById(R.id.mrl_list);
            recyclerView.setHasFixedSize(true);
            layoutManager=new LinearLayoutManager(context);
            layoutManager.setInitialPrefetchItemCount(1);
            //布局的复用回收
            layoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(layoutManager);
        }

        public void startRefreshing(){
            if (refreshLayout!=null){
                refreshLayout.startRefresh();
            }
        }

        public void enablePureScrollMode(){
            if (refreshLayout!=null){
                refreshLayout.setPureScrollModeOn(true);
            }
        }

        public void enableLoadMore(){
            if (refreshLayout!=null){
                refreshLayout.setAutoLoadMore(true);
                refreshLayout.setEnableLoadmore(true);
            }
        }
        public void disableLoadMore(){
            if (refreshLayout!=null){
                refreshLayout.setEnableLoadmore(false);
            }
        }
        /**
         * Stops both indicators. setData and appendDatas already do this, so it serves loads that
         * end without calling either of them.
         */
        public void finishLoading(){
            if (refreshLayout==null){
                return;
            }
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();

        }
        /**
         * Needs setupAdapter to have run first, since it uses adapter or wrapperAdapter directly.
         * The empty view is resized before the full notify so the header is redrawn at its new
         * height; an empty list leaves it filling the list.
         */
        public void setData(List<T> datas){
            this.datas.clear();
            this.datas.addAll(datas);
            if (emptyView!=null){
                fitEmptyView();
                wrapperAdapter.notifyDataSetChanged();
            }else {
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }

        /**
         * The empty view is the wrapper's header: it fills the list while there is no data and
         * takes no room once there is.
         */
        private void fitEmptyView(){
            emptyView.getLayoutParams().height = datas.isEmpty() ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        }

        /**
         * Adds a page after the existing rows. When the list was empty before (pos 0), the empty
         * view has to shrink to zero height, so the whole wrapper is refreshed; otherwise only the
         * new range is announced.
         */
        public void appendDatas(List<T> datas){
            int pos=this.datas.size();
            this.datas.addAll(datas);
            if (emptyView!=null){
                if (pos==0){
                    fitEmptyView();
                    wrapperAdapter.notifyDataSetChanged();
                }else {
                    // in the wrapper the items come after its header, the empty view
                    wrapperAdapter.notifyItemRangeInserted(wrapperAdapter.getHeadersCount()+pos,datas.size());
                    // Both calls use the same range: with 10 rows, one header and 5 new rows, it
                    // starts at 1 + 10 = 11 and covers positions 11 to 15.
                    wrapperAdapter.notifyItemRangeChanged(wrapperAdapter.getHeadersCount()+pos,datas.size());
                }
            }else {
                if (pos==0){
                    adapter.notifyDataSetChanged();
                }else {
                    // Without the wrapper, adapter positions equal list indices, so with 10 rows
                    // and 5 new ones the range is 10 to 14.
                    adapter.notifyItemRangeInserted(pos,datas.size());
                    adapter.notifyItemRangeChanged(pos,datas.size());
                }
            }
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }

        /**
         * For callers that edited the list obtained from getDatas; it picks the wrapper or the
         * bare adapter the same way setData does.
         */
        public void notifyDataChanged(){
            if (emptyView!=null){
                wrapperAdapter.notifyDataSetChanged();
            }else {
                adapter.notifyDataSetChanged();
            }
        }

        public List<T> getDatas() {
            // Returns the live list, so edits made through it show only after notifyDataChanged.
            return datas;
        }

        public LinearLayoutManager getLinearLayoutManager(){
            return layoutManager;
        }

        public RecyclerView getRecyclerView(){
            return recyclerView;
        }

        public void setupAdapter(final int layoutId , final ListCallback<T> callback){
            // Passing 0 as the empty layout makes setupAdapterWithEmpty fall back to
            // R.layout.empty_data_layout.
            setupAdapterWithEmpty(layoutId,callback,0);
        }

        /**
         * Each call builds a new row adapter, empty view and wrapper, and replaces the
         * RecyclerView's adapter and the refresh listener.
         */
        public void setupAdapterWithEmpty(final int layoutId , final ListCallback<T> callback,int emptyLayoutId){
            this.layoutId=layoutId;
            adapter = new CommonAdapter<T>(context, layoutId, datas) {
                @Override
                public void convert(ViewHolder holder, T t, int position) {
                    // Row binding is handed to the caller with the item and its index in datas.
                    callback.convert(holder,t,position);
                }
                //以位置作为稳定id
                @Override
                public long getItemId(int position) {
                    // A row's id is its position in the row adapter, which setHasStableIds below
                    // declares stable.
                    return position;
                }

            };
            adapter.setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });

            if (emptyLayoutId==0){
                setEmptyview(R.layout.empty_data_layout);
            }else {
                setEmptyview(emptyLayoutId);
            }


            // This has to come before setAdapter below, because RecyclerView refuses to change
            // stable-id mode once the adapter has registered observers.
            adapter.setHasStableIds(true);
            //处理item的复用
            RecyclerView.RecycledViewPool pool=new RecyclerView.RecycledViewPool();
            // Gives this list its own recycled-view pool.
            recyclerView.setRecycledViewPool(pool);
            // The wrapper is built either way but becomes the RecyclerView's adapter only when
            // emptyView is set.
            wrapperAdapter = new HeaderAndFooterWrapper(adapter);
            // setEmptyview has just assigned emptyView, so here the empty view becomes the
            // wrapper's header ahead of all rows.
            if (emptyView!=null){
                wrapperAdapter.addHeaderView(emptyView);
                recyclerView.setAdapter(wrapperAdapter);
            }else {
                recyclerView.setAdapter(adapter);
            }
            // A refresh (startRefreshing or a pull-down) calls callback.onRefresh, which reloads from
            // the first page; a load-more calls callback.onPullDownRefresh, which goes on from the
            // page the list has reached.
            refreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    callback.onRefresh();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    callback.onPullDownRefresh();
                }
            });
            // Load-more fires on its own when the list reaches the bottom, without needing a pull.
            refreshLayout.setAutoLoadMore(true);
            recyclerView.setHasFixedSize(true);
            // Scrolling stays inside this list and is not shared with enclosing nested-scrolling
            // parents.
            recyclerView.setNestedScrollingEnabled(false);
            //设置view缓存的大小
            recyclerView.setItemViewCacheSize(20);
            //设置drawing cache
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        }


        /**
         * convert binds one row at its position; onRefresh fires on a refresh (startRefreshing or
         * a pull-down); onPullDownRefresh fires on load-more.
         */
        public interface ListCallback<T>{
            void convert(ViewHolder holder, T t,int position);
            void onPullDownRefresh();
            void onRefresh();

        }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }




}
