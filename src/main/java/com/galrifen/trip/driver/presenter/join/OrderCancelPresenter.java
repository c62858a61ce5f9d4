package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CancelOrderPreResponse;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.OrderCancelView;
import com.galrifen.trip.driver.ui.activity.MainActivity;
import com.galrifen.trip.driver.ui.activity.OrderCancelRuleActivity;
import com.squareup.okhttp.Request;

/**
 * The driver's cancel of an order: first the order and what cancelling it costs him now
 * (ApiUrls.CANCEL_COST, by the cancel rules), then, once he has seen that, the cancel
 * (ApiUrls.ORDER_CANCEL, sent with the cost he saw: the server refuses it when the cost has changed
 * meanwhile, and the new cost is loaded). A cancelled order leaves the driver on the main screen.
 */
public class OrderCancelPresenter extends BasePresenter<OrderCancelView> {
    private String orderId;
    private GrabOrderBean order;
    /** The cost the driver was shown; null until it is loaded. */
    private String cost;

    public void handleIntent(Intent intent) {
        orderId = intent.getStringExtra(OrderManager.EXTRA_ORDER_ID);
    }

    public void loadCost() {
        cost = null;
        OrderManager.loadOrder(orderId, tag(), new OrderManager.OrderCallback() {
            @Override
            public void onOrder(GrabOrderBean loaded) {
                order = loaded;
                requestCost();
            }

            @Override
            public void onError(String message) {
                failed(message);
            }
        });
    }

    private void requestCost() {
        OkHttpManager.post(ApiUrls.CANCEL_COST, new OkHttpManager.ResponseCallback<CancelOrderPreResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                failed(TApp.getInstance().getString(R.string.request_failed));
            }

            @Override
            public void onSuccess(CancelOrderPreResponse response) {
                if (response == null || response.getCode() != 0 || response.getData() == null) {
                    failed(response == null ? TApp.getInstance().getString(R.string.request_failed) : response.getMsg());
                    return;
                }
                cost = response.getData().getContent();
                if (view != null) {
                    view.onNetStateChanged(NetState.SUCCESS);
                    view.showCost(order, cost);
                }
            }
        }, tag(), new OkHttpManager.RequestParam(OrderManager.EXTRA_ORDER_ID, orderId));
    }

    private void failed(String message) {
        if (view != null) {
            view.onNetStateChanged(NetState.ERROR);
            navigator.showToast(message);
        }
    }

    /** Cancels the order at the cost shown; without a cost shown yet it is loaded first. */
    public void cancelOrder() {
        if (cost == null) {
            navigator.showToast(TApp.getInstance().getString(R.string.cancel_cost_loading));
            loadCost();
            return;
        }
        OkHttpManager.post(ApiUrls.ORDER_CANCEL, submit(() -> view.hideLoading(), () -> {
            navigator.showToast(TApp.getInstance().getString(R.string.order_cancel_done));
            navigator.startActivity(new Intent(navigator.getContext(), MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            view.closePage();
        }, this::loadCost), tag(), new OkHttpManager.RequestParam(OrderManager.EXTRA_ORDER_ID, orderId),
                new OkHttpManager.RequestParam("cost", cost));
    }

    public void openRules() {
        navigator.startActivity(OrderCancelRuleActivity.class);
    }
}
