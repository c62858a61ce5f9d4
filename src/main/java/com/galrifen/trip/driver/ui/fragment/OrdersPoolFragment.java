/*
 * Shows the pool of orders near the driver's current location, 20 per page, with pull-to-refresh,
 * load-more, a total-count label and a popup for choosing the sort order. Every fetch goes through
 * loadData and requestOrders. A fetch needs a known location; without one it only checks GPS and
 * shows a waiting toast. Choosing a sort in the popup sets sortType and starts a refresh, and bus
 * messages 1011, 1012 and 1015, or showing the fragment again, also refresh. Tapping an order
 * queues it in LinkQueue and posts message 1010 on the event bus. The orders list, refreshing flag
 * and sortType are shared by all these paths.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.location.CurrentLocationHolder;
import com.galrifen.trip.driver.manager.location.GpsSettingsHelper;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.model.bean.OrderPoolListResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.LinkQueue;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;
import com.galrifen.trip.driver.ui.adapter.OrderPoolAdapter;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrdersPoolFragment extends BaseFragment implements XRecyclerView.LoadingListener,
        OrderPoolAdapter.OnItemClickListener, CommonLoadingView.LoadingRetryListener {
    @BindView(R.id.pool_order_list)
    public XRecyclerView mListView;
    @BindView(R.id.pool_order_list_loading)
    public CommonLoadingView mCommonLoadingView;
    /**
     * Shows the server's total order count after each response that carries data.
     */
    @BindView(R.id.pool_order_mount)
    TextView orderMountView;
    /**
     * Shows the label of the chosen sort, and opens or closes the sort popup when tapped.
     */
    @BindView(R.id.pool_order_sort)
    TextView orderSortView;

    private OrderPoolAdapter adapter;
    private LoadingDialog loadingDialog;
    private boolean refreshing;
    /**
     * Orders shown so far. A refresh that finds nothing sets it to null, and so do messages 1011,
     * 1012 and 1015.
     */
    private List<GrabOrderBean> orders;
    /**
     * Sort code sent to the server. The popup sets 4 for time, 1 for distance, 2 for price and 3
     * for the whole trip, so the default matches the time sort.
     */
    private int sortType = 4;

    /**
     * Created once in initView, before the sort label's click listener that shows it can run.
     */
    private PopupWindow sortPopup;

    @Override
    public View createView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_orders, null);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        adapter = new OrderPoolAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setLoadingListener(this);
        mListView.setPullRefreshEnabled(true);
        mListView.setLoadingMoreEnabled(true);
        mListView.setLimitNumberToCallLoadMore(10);
        mListView.setLoadingMoreEnabled(true);
        mCommonLoadingView.setNetState(NetState.LOADING).setRetryListener(this);
        // The popup has to exist before the sort label's listener below calls showAsDropDown on
        // it.
        initSortPopup();
        loadData(true);

        orderSortView.setOnClickListener((View v) -> {

            // A tap while the popup is open closes it. Otherwise it opens anchored under the sort
            // label with no offset.
            if (sortPopup != null && sortPopup.isShowing()) {
                sortPopup.dismiss();
                return;
            }

            //显示在指定view的下面
            sortPopup.showAsDropDown(orderSortView, 0, 0);
        });
    }

    /**
     * 从服务器拉取数据
     */
    private void loadData(boolean refreshing) {
        this.refreshing = refreshing;
        if (this.refreshing) {
            requestOrders(20, 0);
        } else {
            // The page number is the held count divided by 20, rounded down. With 40 orders held,
            // load-more asks for page 2, and a refresh asks for page 0.
            requestOrders(20, orders != null ? orders.size() / 20 : 0);
        }
    }

    private void requestOrders(int pageSize, int pageNum) {
        // Captures the mode at send time, so a later loadData call cannot change how this response
        // is merged.
        final boolean refresh = refreshing;
        // Without a location no request is sent, and the list and loading view are left as they
        // are.
        if (CurrentLocationHolder.getInstance().location != null) {
            // Values keep their own types in the map: the coordinates are doubles, and the page,
            // size and sort are ints.
            Map<String, Object> map = new HashMap<>();
            map.put("currentPointLng", CurrentLocationHolder.getInstance().location.getLongitude());
            map.put("currentPointLat", CurrentLocationHolder.getInstance().location.getLatitude());
            map.put("pageSize", pageSize);
            map.put("pageNum", pageNum);
            map.put("sortType", sortType);

            OkHttpManager.requestWithMap(ApiUrls.ORDER_POOL, new OkHttpManager.ResponseCallback<OrderPoolListResponse>() {
                @Override
                public void onError(Request request, Exception e) {
                    mListView.refreshComplete();
                    dismissLoading();
                    // On error with no orders held, the loading view shows ERROR. When orders are
                    // already shown they stay on screen, and a toast reports the failure instead.
                    if (orders == null || orders.size() == 0) {
                        mCommonLoadingView.setNetState(NetState.ERROR);
                    } else {
                        Toast.makeText(TApp.getInstance(), "拉取失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResponse(OrderPoolListResponse response) {
                    mListView.refreshComplete();
                    // A null response only shows a toast; the loading view, the list and the total
                    // label are left unchanged.
                    if (response == null) {
                        Toast.makeText(TApp.getInstance(), "请求出错，请重试", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    // For a non-empty page, fewer than 20 results marks the last page and switches
                    // load-more off until a refresh or reload turns it on again.
                    if (response.getData() != null && response.getData().getResult().size() > 0) {
                        if (response.getData().getResult().size() < 20) {
                            mListView.setLoadingMoreEnabled(false);
                        }
                        if (refresh) {
                            orders = response.getData().getResult();
                        } else {
                            if (orders == null) {
                                orders = new ArrayList<>();
                            }
                            orders.addAll(response.getData().getResult());
                        }

                        adapter.setData(orders);
                        mCommonLoadingView.setNetState(NetState.SUCCESS);
                    } else {
                        // A refresh, or a load more with no orders held, shows the no data view.
                        if (refresh || orders == null || orders.size() == 0) {
                            mCommonLoadingView.setNetState(NetState.NO_DATA);
                        } else {
                            mListView.setLoadingMoreEnabled(false);
                        }

                        // A refresh that found nothing drops the old orders, so the adapter is
                        // handed null. An empty load-more keeps the rows already shown.
                        if (refresh) {
                            orders = null;
                        }

                        adapter.setData(orders);
                    }

                    // The total label updates whenever data is present, even for an empty page; a
                    // total of 35 reads 订单量：35单.
                    if (response.getData() != null) {
                        orderMountView.setText("订单量：" + response.getData()
                                .getTotal() + "单");
                    }

                }
            }, OrdersPoolFragment.class.getSimpleName(), map);
        } else {
            // No request is made on this path. The GPS check runs and a waiting message is shown.
            GpsSettingsHelper.checkGps();
            Toast.makeText(TApp.getInstance(),
                    TApp.getInstance().getResources().getString(R.string.location_waiting),
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onItemClick(int position) {
        // Taps are ignored while no orders are held. Otherwise position is used directly as an
        // index into orders.
        if (orders == null || orders.size() == 0) {
            return;
        }
        // The tapped order is queued before message 1010 is posted, so it is already in LinkQueue
        // when subscribers see 1010.
        LinkQueue.getInstance().offer(orders.get(position));
        Message message = Message.obtain();
        message.what = 1010;
        EventBusManager.getInstance().post(message);
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which a short or empty page may have switched off, before page 0
        // is fetched again.
        mListView.setLoadingMoreEnabled(true);
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onReload() {
        // Moves the error or empty view back to LOADING while the retry request runs.
        mListView.setLoadingMoreEnabled(true);
        mCommonLoadingView.setNetState(NetState.LOADING);
        loadData(true);
    }

    /**
     * 初始化选择排序方式列表窗口
     */
    public void initSortPopup() {
        //加载弹出框的布局
        View contentView = getLayoutInflater().inflate(R.layout.pool_order_popwindow, null, false);
        // The popup is as wide as the screen and 180 dp tall, with the height converted to pixels.
        sortPopup = new PopupWindow(contentView, ScreenUtils.getScreenWidth(getActivity()),
                ScreenUtils.dp2px(180.0F));

        //控制事件
        contentView.setOnTouchListener(this::onPopupTouch);

        RelativeLayout sortLayout1 = (RelativeLayout) contentView.findViewById(
                R.id.pop_pool_order_sort_1);
        RelativeLayout sortLayout2 = (RelativeLayout) contentView.findViewById(
                R.id.pop_pool_order_sort_2);
        RelativeLayout sortLayout3 = (RelativeLayout) contentView.findViewById(
                R.id.pop_pool_order_sort_3);
        RelativeLayout sortLayout4 = (RelativeLayout) contentView.findViewById(
                R.id.pop_pool_order_sort_4);
        RelativeLayout sortLayout5 = (RelativeLayout) contentView.findViewById(
                R.id.pop_pool_order_sort_5);

        TextView sortText1 = (TextView) contentView.findViewById(R.id.pop_pool_order_sort_1_text);
        TextView sortText2 = (TextView) contentView.findViewById(R.id.pop_pool_order_sort_2_text);
        TextView sortText3 = (TextView) contentView.findViewById(R.id.pop_pool_order_sort_3_text);
        TextView sortText4 = (TextView) contentView.findViewById(R.id.pop_pool_order_sort_4_text);
        TextView sortText5 = (TextView) contentView.findViewById(R.id.pop_pool_order_sort_5_text);

        // Each listener receives all five row texts, so the chosen row can turn red and the others
        // grey.
        sortLayout2.setOnClickListener((View v) -> selectTimeSort(sortText1,sortText2,sortText3,sortText4,sortText5,v));

        sortLayout3.setOnClickListener((View v) -> selectDistanceSort(sortText1,sortText2,sortText3,sortText4,sortText5,v));

        sortLayout4.setOnClickListener((View v) -> selectPriceSort(sortText1,sortText2,sortText3,sortText4,sortText5,v));

        sortLayout5.setOnClickListener((View v) -> selectAllSort(sortText1,sortText2,sortText3,sortText4,sortText5,v));

    }

    private boolean onPopupTouch(View v, MotionEvent event) {
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
        return false;
    }


    /**
     * Time sort highlights row 2, sets code 4 and refreshes from page 0. The other three select
     * methods differ only in label, highlighted row and code.
     */
    private void selectTimeSort(TextView sortText1,TextView sortText2,TextView sortText3
            ,TextView sortText4,TextView sortText5,View v) {
        orderSortView.setText("时间由近到远");

        sortText1.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText2.setTextColor(getResources().getColor(R.color.red_eb4b4b));
        sortText3.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText4.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText5.setTextColor(getResources().getColor(R.color.gray_333333));

        // sortType must be set before loadData so the new request carries it.
        sortType = 4;

        loadData(true);

        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }

    private void selectDistanceSort(TextView sortText1,TextView sortText2,TextView sortText3
            ,TextView sortText4,TextView sortText5,View v) {
        orderSortView.setText("距离由近到远");

        sortText1.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText2.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText3.setTextColor(getResources().getColor(R.color.red_eb4b4b));
        sortText4.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText5.setTextColor(getResources().getColor(R.color.gray_333333));

        // Distance sort uses code 1 and highlights row 3.
        sortType = 1;

        loadData(true);

        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }

    private void selectPriceSort(TextView sortText1,TextView sortText2,TextView sortText3
            ,TextView sortText4,TextView sortText5,View v) {
        orderSortView.setText("价格由高到低");

        sortText1.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText2.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText3.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText4.setTextColor(getResources().getColor(R.color.red_eb4b4b));
        sortText5.setTextColor(getResources().getColor(R.color.gray_333333));

        // Price sort uses code 2 and highlights row 4.
        sortType = 2;

        loadData(true);

        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }

    private void selectAllSort(TextView sortText1,TextView sortText2,TextView sortText3
            ,TextView sortText4,TextView sortText5,View v) {
        orderSortView.setText("全程由近到远");

        sortText1.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText2.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText3.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText4.setTextColor(getResources().getColor(R.color.gray_333333));
        sortText5.setTextColor(getResources().getColor(R.color.red_eb4b4b));

        // Whole-trip sort uses code 3 and highlights row 5.
        sortType = 3;

        loadData(true);

        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }



    public void dismissLoading() {
        if (loadingDialog != null) {
            // Closes the loading dialog only when one exists, it is showing and its activity is
            // not finishing.
            if (!getActivity().isFinishing() && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Otto calls this for each Message posted on the bus while this fragment is registered; any
     * what value other than the three cases is ignored.
     */
    @Subscribe
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1011:
            case 1012:
            case 1015:
                // Clearing orders first means that if the following refresh fails, onError finds
                // no orders and shows ERROR instead of leaving the old rows.
                orders = null;
                loadData(true);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the loading view returns to LOADING and page 0 is
        // fetched anew. Hiding the fragment closes the sort popup so it is not left open while the
        // fragment is hidden.
        if (!hidden) {
            mCommonLoadingView.setNetState(NetState.LOADING);
            loadData(true);
        } else {
            if (sortPopup != null && sortPopup.isShowing()) {
                sortPopup.dismiss();
            }
        }
    }

    @Override
    public String getEmptyHint() {
        return null;
    }

    @Override
    public void onLoadFinished() {

    }
}
