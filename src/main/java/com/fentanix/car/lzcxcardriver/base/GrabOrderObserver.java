/*
 * Last handler of the send-order chain, created by GrabOrderClickListener with a back reference to
 * it. On a successful grab reply it shows a fixed short toast without reading the response.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.content.Context;

import com.android.networklibrary.OptionalSendOrder;
import com.android.networklibrary.RxObserver;

import app.order.util.MessageUtils;

public class GrabOrderObserver extends RxObserver<OptionalSendOrder> {
    public final GrabOrderClickListener grabOrderClickListener;

    public GrabOrderObserver(GrabOrderClickListener grabOrderClickListener, Context context) {
        super(context);
        this.grabOrderClickListener = grabOrderClickListener;
    }

    @Override
    public void onSuccess(OptionalSendOrder optionalSendOrder) {
        MessageUtils.showShortToast("订单发送成功，乘客尾号1234");
    }
}
