/*
 * Wires a DriveringStart3View to the children found under a source view. Each id is looked up and
 * stored in the view's public fields, and clicks on the call row are sent to the view's onClick.
 * unbind clears all seven fields, removes that click handler, and may run only once.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import app.binding.ClickListener;
import app.binding.ViewFinder;

public class DriveringStart3View_ViewBinding implements Unbinder {
    public DriveringStart3View target;

    /**
     * Holds the call row so that unbind can detach the handler set on it.
     */
    public View clickView;

    public DriveringStart3View_ViewBinding(DriveringStart3View target, View source) {
        this.target = target;

        target.mv3 = ViewFinder.findView(source, R.id.mv_3, "field 'mv3'");
        target.mtvStartAdr = ViewFinder.findViewAsType(source, R.id.mtv_start_adr, "field 'mtvStartAdr'", TextView.class);
        target.mv4 = ViewFinder.findView(source, R.id.mv_4, "field 'mv4'");
        target.mtvEndAdr = ViewFinder.findViewAsType(source, R.id.mtv_end_adr, "field 'mtvEndAdr'", TextView.class);
        target.mvTodaohang = ViewFinder.findView(source, R.id.mv_todaohang, "field 'mvTodaohang'");
        // The call row is fetched once and serves both as the click source and, after the cast, as
        // the mllCall field.
        View view = ViewFinder.findView(source, R.id.mll_call, "field 'mllCall' and method 'onClick'");
        target.mllCall = ViewFinder.castView(view, R.id.mll_call, "field 'mllCall'", LinearLayout.class);
        clickView = view;
        // Routes row taps to target.onClick, where the debounce and the null check on the listener
        // happen.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mcvOrderInfo = ViewFinder.findViewAsType(source, R.id.mcv_order_info, "field 'mcvOrderInfo'", CardView.class);
    }

    @Override
    public void unbind() {
        DriveringStart3View target = this.target;
        // Calling unbind again after the bindings were cleared throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mv3 = null;
        target.mtvStartAdr = null;
        target.mv4 = null;
        target.mtvEndAdr = null;
        target.mvTodaohang = null;
        target.mllCall = null;
        target.mcvOrderInfo = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
