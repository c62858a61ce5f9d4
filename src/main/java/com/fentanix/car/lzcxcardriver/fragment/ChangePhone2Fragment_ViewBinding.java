/*
 * ButterKnife binder for ChangePhone2Fragment. It assigns the title bar, input, next button and
 * error text fields, and routes clicks on the next button to onClick. unbind sets the fields back
 * to null and removes that listener.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class ChangePhone2Fragment_ViewBinding implements Unbinder {
    public ChangePhone2Fragment target;

    public View mtvNextView;

    public ChangePhone2Fragment_ViewBinding(final ChangePhone2Fragment target, View source) {
        this.target = target;

        View view;
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.metinput = Utils.findRequiredViewAsType(source, R.id.metinput, "field 'metinput'", ClearableEditTextWithIcon.class);
        // Found before casting so that this same view can keep the click listener after being
        // stored in mtvNext.
        view = Utils.findRequiredView(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
        target.mtvNext = Utils.castView(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
        // Kept here because unbind sets target.mtvNext to null but still has to remove the
        // listener from this view.
        mtvNextView = view;
        // Debounced clicks call onClick, which also checks ClickUtils.isFastClick before doing
        // anything.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mtvError = Utils.findRequiredViewAsType(source, R.id.mtv_error, "field 'mtvError'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePhone2Fragment target = this.target;
        // A second unbind throws instead of running again, because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.metinput = null;
        target.mtvNext = null;
        target.mtvError = null;

        // Removing the listener stops a later click from calling onClick on a fragment whose view
        // fields are null.
        mtvNextView.setOnClickListener(null);
        mtvNextView = null;
    }
}
