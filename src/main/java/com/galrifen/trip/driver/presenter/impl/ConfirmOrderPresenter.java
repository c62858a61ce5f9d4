package com.galrifen.trip.driver.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.ConfirmOrderBean;
import com.galrifen.trip.driver.model.bean.ConfirmOrderResponse;
import com.galrifen.trip.driver.model.bean.CostTypeBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.LoadingPresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.OrderManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.ConfirmOrderView;
import com.galrifen.trip.driver.ui.activity.CostDetailActivity;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bill of a trip that ended (ApiUrls.ORDER_CONFIRM_INFO): the fare first, the extra fees the
 * driver may enter (the screen writes them into the same items), the total last. Confirming sends
 * the items (ApiUrls.ORDER_CONFIRM), which asks the passenger to pay the fare and the extra fees;
 * then the order's cost detail opens in place of this page.
 */
public class ConfirmOrderPresenter extends LoadingPresenter<ConfirmOrderView> {
    private String orderId;
    private ConfirmOrderBean order;

    public void parseIntent(Intent intent) {
        orderId = intent.getStringExtra(OrderManager.EXTRA_ORDER_ID);
    }

    public void loadOrder() {
        view.showLoading();
        OkHttpManager.post(ApiUrls.ORDER_CONFIRM_INFO, new OkHttpManager.ResponseCallback<ConfirmOrderResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                failed(TApp.getInstance().getString(R.string.request_failed));
            }

            @Override
            public void onSuccess(ConfirmOrderResponse response) {
                if (response == null || response.getCode() != 0 || response.getData() == null) {
                    failed(response == null ? TApp.getInstance().getString(R.string.request_failed) : response.getMsg());
                    return;
                }
                order = response.getData();
                if (view != null) {
                    view.hideLoading();
                    view.onNetStateChanged(NetState.SUCCESS);
                    view.showOrderInfo(order);
                }
            }
        }, tag(), new OkHttpManager.RequestParam(OrderManager.EXTRA_ORDER_ID, orderId));
    }

    /**
     * What the passenger will be asked to pay, as the driver confirms it: the fare, the extra fees
     * entered so far and their sum. Null until the bill is loaded.
     */
    public String getConfirmInfo() {
        if (order == null || order.getDetail() == null || order.getDetail().size() < 2) {
            return null;
        }
        BigDecimal fare = amount(order.getAmount());
        BigDecimal extras = BigDecimal.ZERO;
        List<CostTypeBean> items = order.getDetail();
        for (int i = 1; i < items.size() - 1; i++) {
            extras = extras.add(entered(items.get(i)));
        }
        return TApp.getInstance().getString(R.string.confirm_order_info, money(fare), money(extras),
                money(fare.add(extras)), order.getCurrency());
    }

    /** An extra fee as entered: its value, else the price it came with, else nothing. */
    private static BigDecimal entered(CostTypeBean item) {
        return item.getValue() != null ? item.getValue() : amount(item.getPrice());
    }

    private static BigDecimal amount(String text) {
        return TextUtils.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Asks the passenger to pay: the items go with the extra fees entered (each the value typed). */
    public void confirmOrder() {
        if (order == null) {
            return;
        }
        List<CostTypeBean> items = order.getDetail();
        for (int i = 1; i < items.size() - 1; i++) {
            items.get(i).setValue(entered(items.get(i)));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(OrderManager.EXTRA_ORDER_ID, orderId);
        body.put("detail", items);
        view.showLoading();
        OkHttpManager.postAsync(ApiUrls.ORDER_CONFIRM, submit(() -> view.hideLoading(), () -> {
            navigator.startActivity(new Intent(navigator.getContext(), CostDetailActivity.class)
                    .putExtra(OrderManager.EXTRA_ORDER_ID, orderId));
            view.onOrderSubmitted();
        }, null), tag(), body);
    }
}
