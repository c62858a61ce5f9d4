package com.galrifen.trip.driver.presenter.impl;

import android.content.Intent;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.model.bean.OrderListResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.emum.OrderState;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.OrderListView;
import com.galrifen.trip.driver.ui.activity.GoDirectionActivity;
import com.galrifen.trip.driver.ui.activity.OrderDetailFromJourneyActivity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's trips, PAGE_SIZE a page (ApiUrls.ORDER_LIST): all of them, or from the home screen
 * (fromHome) only the booked ones waiting to be served. A refresh loads the first page again; each
 * load after it the next page, until a page comes back short. A selected trip to serve or under way
 * opens on the screen that drives it (GoDirectionActivity); one that ended or was cancelled on its
 * detail (OrderDetailFromJourneyActivity).
 */
public class OrderListPresenter extends BasePresenter<OrderListView> {
    public static final int PAGE_SIZE = 10;
    /** type of the request: every trip, or the booked ones waiting to be served. */
    private static final int ALL = 0;
    private static final int TO_BE_SERVED = 1;

    public boolean fromHome;
    private final List<GrabOrderBean> orders = new ArrayList<>();
    /** The last page loaded (from 1); 0 before the first. */
    private int page;

    public void loadOrders(boolean refresh) {
        int next = refresh ? 1 : page + 1;
        OkHttpManager.post(ApiUrls.ORDER_LIST, new OkHttpManager.ResponseCallback<OrderListResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                failed(refresh, TApp.getInstance().getString(R.string.request_failed));
            }

            @Override
            public void onSuccess(OrderListResponse response) {
                if (response == null || response.getCode() != 0) {
                    failed(refresh, response == null ? TApp.getInstance().getString(R.string.request_failed) : response.getMsg());
                    return;
                }
                List<GrabOrderBean> rows = response.getData() == null ? new ArrayList<>() : response.getData();
                if (refresh) {
                    orders.clear();
                }
                orders.addAll(rows);
                page = next;
                if (view == null) {
                    return;
                }
                view.showOrders(new ArrayList<>(orders));
                view.updateNetState(orders.isEmpty() ? NetState.NO_DATA : NetState.SUCCESS);
                if (rows.size() < PAGE_SIZE) {
                    view.onNoMoreData();
                }
            }
        }, tag(), new OkHttpManager.RequestParam("type", fromHome ? TO_BE_SERVED : ALL),
                new OkHttpManager.RequestParam("pageNum", next), new OkHttpManager.RequestParam("pageSize", PAGE_SIZE));
    }

    /** A failed first page shows the error (tap to retry); a failed later page leaves the list as it is. */
    private void failed(boolean refresh, String message) {
        if (view == null) {
            return;
        }
        navigator.showToast(message);
        view.updateNetState(refresh ? NetState.ERROR : NetState.SUCCESS);
    }

    /** Opens the trip at this index of the list: driven until its trip ends, else its detail. */
    public void selectOrder(int index) {
        if (index < 0 || index >= orders.size()) {
            return;
        }
        int status = orders.get(index).getStatus();
        boolean driven = status >= OrderState.SET_OFF.getCode() && status <= OrderState.IN_SERVICE.getCode();
        Intent intent = new Intent(navigator.getContext(), driven ? GoDirectionActivity.class : OrderDetailFromJourneyActivity.class);
        navigator.startActivity(intent.putExtra(OrderManager.EXTRA_ORDER_ID, orders.get(index).getOrderId()));
    }
}
