/*
 * ButterKnife binder for ChangePhoneFragment. It assigns the title bar, success text, next button
 * and phone text fields, and sends clicks on the next button to onClick. unbind sets those fields
 * back to null and removes the listener.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
    public ChangePhoneFragment target;

    public View mtvNextView;

    public ChangePhoneFragment_ViewBinding(final ChangePhoneFragment target, View source) {
        this.target = target;

        View view;
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mtvSuccess = Utils.findRequiredViewAsType(source, R.id.mtv_success, "field 'mtvSuccess'", TextView.class);
        // Found before casting so that the same view can be stored in mtvNext, kept in mtvNextView
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
        target.mtvNext = Utils.castView(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
        mtvNextView = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after the last one before
        // calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mtvPhone = Utils.findRequiredViewAsType(source, R.id.mtv_phone, "field 'mtvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePhoneFragment target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.mtvSuccess = null;
        target.mtvNext = null;
        target.mtvPhone = null;

        // The listener is removed from the saved view because the fragment's own mtvNext reference
        // was cleared just above.
        mtvNextView.setOnClickListener(null);
        mtvNextView = null;
    }
}
