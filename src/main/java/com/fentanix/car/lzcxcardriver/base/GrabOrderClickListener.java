/*
 * Final click step of the chain. It sends the grab-result request for the order id taken from the
 * create-order reply and binds it to the originating fragment's lifecycle, reaching that fragment
 * through the observer and listener back references. The reply goes to GrabOrderObserver.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.view.View;

import com.android.networklibrary.MyConverter;

import app.rx.lifecycle.AutoDisposeUtils;

import java.util.HashMap;

public class GrabOrderClickListener implements View.OnClickListener {
    public final CreateOrderObserver createOrderObserver;
    public final HashMap data;

    public GrabOrderClickListener(CreateOrderObserver createOrderObserver, HashMap data) {
        this.createOrderObserver = createOrderObserver;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        MyConverter.getInstacne()
                .grabresultpro((String) data.get("order_id"))
                .as(AutoDisposeUtils.bindLifecycle(createOrderObserver.createOrderClickListener.estimateObserver.fragment))
                .subscribe(new GrabOrderObserver(this, createOrderObserver.createOrderClickListener.estimateObserver.fragment.mContextWR));
    }
}
