/*
 * Shows the driver's trips as a paged list with pull-to-refresh and load-more, and opens flight
 * details for an order. initViews builds the presenter, wires the list and adapter, and asks for
 * the first page; the presenter answers through showOrders, updateNetState and onNoMoreData. The
 * first load, a refresh and a retry all re-enable load-more and request page one, while
 * onNoMoreData turns load-more off until then. A flight tap in the adapter leads to an HTTP query
 * whose reply fills a dialog.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.tracker.ActivityTracker;
import com.galrifen.trip.driver.model.bean.FlightResponseBean;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.view.OrderListView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.adapter.OrderListAdapter;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.squareup.okhttp.Request;

import app.order.util.MessageUtils;

import java.util.List;

public class OrderListActivity extends BaseActivity implements OrderListView, CommonLoadingView.LoadingRetryListener, TitleBar.TitleBarClickListener {

    public final static String CLASS_NAME = "OrderListActivity";
    @BindView(R.id.journey_list_title)
    public TitleBar mTitleBar;
    @BindView(R.id.journey_list)
    public XRecyclerView mListView;
    @BindView(R.id.order_list_loading)
    public CommonLoadingView mCommonLoadingView;
    private OrderListAdapter adapter;
    /**
     * Created in initViews and null before it; onDestroy detaches it, and every list callback
     * calls into it.
     */
    private com.galrifen.trip.driver.presenter.impl.OrderListPresenter presenter;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If initViews never ran there is no presenter and nothing to detach.
        if (this.presenter == null) {
            return;
        }
        this.presenter.detachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.register(this, getClass());
    }

    @Override
    public void initViews() {
        // The launching intent's fromHome flag, false when absent, picks the title and is handed
        // to the presenter before its first load.
        boolean fromHome = getIntent().getBooleanExtra("fromHome", false);
        this.mTitleBar.configure(true, fromHome ? "待服务行程" : getResources().getString(R.string.trips), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this).setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);
        this.presenter = new com.galrifen.trip.driver.presenter.impl.OrderListPresenter();
        this.presenter.fromHome = fromHome;
        this.presenter.setActivityCallback(new ActivityCallback(this));
        this.presenter.attachView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mListView.setLayoutManager(layoutManager);
        this.mListView.setRefreshProgressStyle(22);
        this.mListView.setLoadingMoreProgressStyle(7);
        this.mListView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        this.mListView.getDefaultFootView().setLoadingHint(getString(R.string.loading));
        this.mListView.getDefaultFootView().setNoMoreHint("");
        this.mListView.setLimitNumberToCallLoadMore(10);
        this.mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // pull to refresh: reload from the first page
            @Override
            public void onRefresh() {
                // Load-more may have been switched off by onNoMoreData on the previous pass, so a
                // fresh first page turns it back on.
                mListView.setLoadingMoreEnabled(true);
                presenter.loadOrders(true);
            }

            // load the next page
            @Override
            public void onLoadMore() {
                presenter.loadOrders(false);
            }
        });
        // Row taps go to onItemSelected with the list position; flight taps go to onOrderSelected
        // with the order id.
        this.adapter = new OrderListAdapter(this, position -> OrderListActivity.this.onItemSelected(position));
        this.adapter.setOnFlightClickListener(orderId -> OrderListActivity.this.onOrderSelected(orderId));
        this.mListView.setAdapter(adapter);
        this.mListView.setLoadingMoreEnabled(true);
        // The loading view starts in LOADING, and its retry button calls reloadData.
        this.mCommonLoadingView.setState(NetState.LOADING).setRetryListener(this);
        this.presenter.loadOrders(true);
    }

    /**
     * For example, a tap on list position 3 selects the presenter's order at index 2.
     */
    private void onItemSelected(int position) {
        // the list's first position is taken by the refresh header
        this.presenter.selectOrder(position - 1);
    }

    private void onOrderSelected(String orderId) {
        this.queryFlightInfo(orderId);
    }

    @Override
    public void updateNetState(NetState state) {
        this.mCommonLoadingView.setState(state);
        // Every state but LOADING ends the list view's refresh and load more.
        if (state != NetState.LOADING) {
            // Both are ended together because the state does not say whether a refresh or a
            // load-more was in flight.
            this.mListView.refreshComplete();
            this.mListView.loadMoreComplete();
        }
    }

    @Override
    public void reloadData() {
        // Retry path from the loading view: the same as a pull refresh, but it also puts the
        // loading view back into LOADING.
        this.mListView.setLoadingMoreEnabled(true);
        this.mCommonLoadingView.setState(NetState.LOADING);
        this.presenter.loadOrders(true);
    }

    @Override
    public void onNoMoreData() {
        // Stays off until a refresh or a retry turns it on again.
        this.mListView.setLoadingMoreEnabled(false);
    }

    @Override
    public void initPage() {
        // The presenter can end the page through this; it simply closes the activity.
        this.finish();
    }

    @Override
    public void showOrders(List<GrabOrderBean> orderBeanList) {
        // The presenter's list goes straight to the adapter; nothing is kept here.
        this.adapter.setOrders(orderBeanList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.journey_list_main;
    }

    @Override
    public String getPageTitle() {
        return "我的行程";
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Fetches flight details for one order. A null response, a non-zero code or missing data gives
     * an error toast. A dialog opens when there is at least one flight detail, so zero details
     * show nothing.
     */
    private void queryFlightInfo(String orderId) {
        // Runs once per flight tap; the failure branch covers a failed request, and the response
        // branch checks the returned bean.
        OkHttpManager.ResponseCallback<FlightResponseBean> responseCallback = new OkHttpManager.ResponseCallback<FlightResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                MessageUtils.showToast(OrderListActivity.this, "获取航班信息失败");
            }

            @Override
            public void onResponse(FlightResponseBean flightResponseBean) {
                Log.d("Alex.....", String.valueOf(flightResponseBean));
                if (null == flightResponseBean || flightResponseBean.getCode() != 0 || flightResponseBean.getData() == null) {
                    // The application context is used for this toast, while the failure toast uses
                    // the activity.
                    Toast.makeText(TApp.getAppContext(), "请求出错，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (flightResponseBean.getData().getDetails() != null && flightResponseBean.getData().getDetails().size() > 0) {
                    com.galrifen.trip.driver.ui.dialog.FlightListDialog flightListDialog = new com.galrifen.trip.driver.ui.dialog.FlightListDialog(OrderListActivity.this);
                    // The dialog is shown first and filled afterwards with the whole data object,
                    // not just the detail list.
                    flightListDialog.show();
                    flightListDialog.setData(flightResponseBean.getData());
                }
            }
        };
        // The request carries the order id as its only parameter and this activity's class name as
        // the third argument.
        OkHttpManager.request(ApiUrls.FLIGHT_INFO, responseCallback, OrderListActivity.class.getName(), new OkHttpManager.RequestParam("orderId", orderId));
    }
}
