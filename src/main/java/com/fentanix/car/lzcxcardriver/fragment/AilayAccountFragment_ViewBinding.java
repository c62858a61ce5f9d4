/*
 * Finds the four views of AilayAccountFragment's layout, stores them in its fields and makes
 * mtv_next call onClick() through a debouncing listener. unbind clears the fields and detaches
 * that listener, and it may run only once.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AilayAccountFragment_ViewBinding implements Unbinder {
    public AilayAccountFragment target;

    public View mtvNextView;

    public AilayAccountFragment_ViewBinding(final AilayAccountFragment target, View source) {
        this.target = target;

        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mtvSuccess = Utils.findRequiredViewAsType(source, R.id.mtv_success, "field 'mtvSuccess'", TextView.class);
        // The description names both the field and the method, so a missing mtv_next is reported
        // for both uses.
        View view = Utils.findRequiredView(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
        target.mtvNext = Utils.castView(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
        // The raw view is kept so that unbind can remove the listener after target's fields are
        // nulled.
        mtvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mtvPhone = Utils.findRequiredViewAsType(source, R.id.mtv_phone, "field 'mtvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        AilayAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.mtvSuccess = null;
        target.mtvNext = null;
        target.mtvPhone = null;

        // Removing the listener drops its reference to the fragment captured in doClick.
        mtvNextView.setOnClickListener(null);
        mtvNextView = null;
    }
}
