/*
 * Wires DriverJoinFragment's views and clicks. It sets the view fields by id and routes clicks on
 * all six clickable views to target.onClick through DebouncingOnClickListener. Each clickable view
 * is also kept in a field of its own, including the three that have no fragment field, so unbind
 * can detach their listeners. A missing id or a wrong view type throws during binding.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class DriverJoinFragment_ViewBinding implements Unbinder {
    public DriverJoinFragment target;

    /**
     * Held only so unbind can remove the click listeners. The fragment has fields for the first
     * three of these views but not for the last three.
     */
    public View chooseCityView;
    public View nextView;
    public View driverTypeView;
    public View callKefuView;
    public View conditionsView;
    public View lastNextView;

    public DriverJoinFragment_ViewBinding(final DriverJoinFragment target, View source) {
        this.target = target;

        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        View view;
        // findRequiredView followed by castView is used where a view needs both a field and a
        // listener. The description string appears only in the exception thrown when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.mll_choosecity, "field 'mllChoosecity' and method 'onClick'");
        target.mllChoosecity = Utils.castView(view, R.id.mll_choosecity, "field 'mllChoosecity'", LinearLayout.class);
        chooseCityView = view;
        // The debouncing listener hands the click to doClick, which forwards it to the shared
        // onClick that switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
        target.mtvNext = Utils.castView(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mtvCityname = Utils.findRequiredViewAsType(source, R.id.mtv_cityname, "field 'mtvCityname'", TextView.class);
        target.mtvDriverType = Utils.findRequiredViewAsType(source, R.id.mtv_driverType, "field 'mtvDriverType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mll_driverType, "field 'mllDriverType' and method 'onClick'");
        target.mllDriverType = Utils.castView(view, R.id.mll_driverType, "field 'mllDriverType'", LinearLayout.class);
        driverTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fragment has no field for this view, so only the listener is set and the view is
        // kept for unbinding.
        view = Utils.findRequiredView(source, R.id.mtv_callkefu, "method 'onClick'");
        callKefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_conditions, "method 'onClick'");
        conditionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_lastnext, "method 'onClick'");
        lastNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DriverJoinFragment target = this.target;
        // A cleared target marks a binding that is already unbound, so calling unbind twice
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.mllChoosecity = null;
        target.mtvNext = null;
        target.mtvCityname = null;
        target.mtvDriverType = null;
        target.mllDriverType = null;

        // Listeners are removed before the views are dropped, so a later click cannot reach the
        // fragment through this binding.
        chooseCityView.setOnClickListener(null);
        chooseCityView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        driverTypeView.setOnClickListener(null);
        driverTypeView = null;
        callKefuView.setOnClickListener(null);
        callKefuView = null;
        conditionsView.setOnClickListener(null);
        conditionsView = null;
        lastNextView.setOnClickListener(null);
        lastNextView = null;
    }
}
