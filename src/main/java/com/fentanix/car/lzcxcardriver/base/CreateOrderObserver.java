/*
 * Handles the create-order reply. It reads the new order id from the response map, shows it in a
 * confirmation dialog, and gives the dialog's button a GrabOrderClickListener that carries the
 * same map.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.content.Context;

import com.android.networklibrary.OptionalSendOrder;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.MBaseDataSendorder;

import app.misc.DialogHelper;

import java.util.HashMap;

public class CreateOrderObserver extends RxObserver<OptionalSendOrder> {
    public final CreateOrderClickListener createOrderClickListener;

    public CreateOrderObserver(CreateOrderClickListener createOrderClickListener, Context context) {
        super(context);
        this.createOrderClickListener = createOrderClickListener;
    }

    @Override
    public void onSuccess(OptionalSendOrder optionalSendOrder) {
        // The payload is read as a raw HashMap, and its "order_id" key is what the grab request
        // sends next.
        HashMap data = (HashMap) ((MBaseDataSendorder) optionalSendOrder.get()).getData();
        String ss = String.format("订单号：%s", data.get("order_id"));
        DialogHelper.showCommInfoDialog(createOrderClickListener.estimateObserver.fragment.mContext, new GrabOrderClickListener(this, data), "订单创建成功", ss, "发单", null, false);
    }
}
