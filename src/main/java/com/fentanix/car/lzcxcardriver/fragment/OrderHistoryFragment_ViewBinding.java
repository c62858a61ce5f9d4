/*
 * Binds OrderHistoryFragment's three view fields by id to views found in the given root. unbind
 * nulls them and marks the binding as used.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.binding.ViewFinder;

//订单历史填空
public class OrderHistoryFragment_ViewBinding implements Unbinder {
    public OrderHistoryFragment target;

    /**
     * Each lookup gives ViewFinder a field label alongside the id and expected class.
     */
    public OrderHistoryFragment_ViewBinding(OrderHistoryFragment target, View source) {
        this.target = target;

        target.mrfrv = ViewFinder.findViewAsType(source, R.id.mrfrv, "field 'mrfrv'", RefreshRecyclerview.class);
        target.mllFiltrate = ViewFinder.findViewAsType(source, R.id.mll_filtrate, "field 'mllFiltrate'", LinearLayout.class);
        target.mtitlebar=ViewFinder.findViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        OrderHistoryFragment target = this.target;
        // Unbinding a second time throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mrfrv = null;
        target.mllFiltrate = null;
        target.mtitlebar = null;
    }
}
