package com.galrifen.trip.driver.presenter.impl;

import android.app.Activity;
import android.os.Message;

import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.emum.GrabOrderState;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.presenter.view.OrderShowView;
import com.squareup.otto.Subscribe;

/**
 * The order page's work: loads the order its screen was opened for (the extra orderId) and shows
 * it, and follows the order's grab state posted on the event bus (message ORDER_STATE with the
 * GrabOrderState code as "state"): CANCEL closes the page, any other state goes to the screen.
 */
public class OrderShowPresenter extends BasePresenter<OrderShowView> {
    public static final int ORDER_STATE = 1001;

    @Override
    public void attachView(OrderShowView view) {
        super.attachView(view);
        EventBusManager.getInstance().register(this);
        loadOrder(((Activity) navigator.getContext()).getIntent().getStringExtra(OrderManager.EXTRA_ORDER_ID));
    }

    @Override
    public void detachView(OrderShowView view) {
        if (this.view != null) {
            EventBusManager.getInstance().unregister(this);
        }
        super.detachView(view);
    }

    private void loadOrder(String orderId) {
        view.updateNetState(NetState.LOADING);
        OrderManager.loadOrder(orderId, tag(), new OrderManager.OrderCallback() {
            @Override
            public void onOrder(GrabOrderBean loaded) {
                if (view != null) {
                    view.dismissLoading();
                    view.updateNetState(NetState.SUCCESS);
                    view.showOrder(loaded);
                }
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.dismissLoading();
                    view.updateNetState(NetState.ERROR);
                    navigator.showToast(message);
                }
            }
        });
    }

    @Subscribe
    public void handleMessage(Message message) {
        if (message.what != ORDER_STATE || view == null) {
            return;
        }
        String state = message.getData().getString("state");
        if (GrabOrderState.CANCEL.getCode().equals(state)) {
            view.closePage();
        } else if (state != null) {
            view.onOrderStateChanged(state);
        }
    }
}
