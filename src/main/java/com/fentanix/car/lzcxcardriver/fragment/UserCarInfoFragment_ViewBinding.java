/*
 * ButterKnife binding for UserCarInfoFragment. The constructor finds each required view by id,
 * casts it where needed, and assigns it to the fragment's fields. It also attaches debouncing
 * click listeners to the two header layouts, and both listeners forward to target.onClick. unbind
 * clears those fields and listeners and can run only once per binding.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class UserCarInfoFragment_ViewBinding implements Unbinder {
    public UserCarInfoFragment target;

    public View orderingView;
    public View orderHistoryView;

    public UserCarInfoFragment_ViewBinding(final UserCarInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the quoted description
        // appears in that error.
        view = Utils.findRequiredView(source, R.id.mll_ordering, "field 'mllOrdering' and method 'onClick'");
        target.mllOrdering = Utils.castView(view, R.id.mll_ordering, "field 'mllOrdering'", LinearLayout.class);
        // Kept so that unbind can later detach this listener.
        orderingView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, which stops
        // a quick double tap from firing onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mll_order_history, "field 'mllOrderHistory' and method 'onClick'");
        target.mllOrderHistory = Utils.castView(view, R.id.mll_order_history, "field 'mllOrderHistory'", LinearLayout.class);
        orderHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mvpOrder = Utils.findRequiredViewAsType(source, R.id.mvp_order, "field 'mvpOrder'", ViewPager.class);
        target.mtv1 = Utils.findRequiredViewAsType(source, R.id.mtv_1, "field 'mtv1'", TextView.class);
        target.mtv2 = Utils.findRequiredViewAsType(source, R.id.mtv_2, "field 'mtv2'", TextView.class);
        // The underline views are used as plain View, so no cast is needed.
        target.mvChoose1 = Utils.findRequiredView(source, R.id.mv_choose1, "field 'mvChoose1'");
        target.mvChoose2 = Utils.findRequiredView(source, R.id.mv_choose2, "field 'mvChoose2'");
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        UserCarInfoFragment bound = target;
        // A second call throws; nulling target first marks this binding as cleared.
        if (bound == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        bound.mllOrdering = null;
        bound.mllOrderHistory = null;
        bound.mvpOrder = null;
        bound.mtv1 = null;
        bound.mtv2 = null;
        bound.mvChoose1 = null;
        bound.mvChoose2 = null;
        bound.mtitlebar = null;

        // Detaching the listeners drops the anonymous classes that hold a reference to target.
        orderingView.setOnClickListener(null);
        orderingView = null;
        orderHistoryView.setOnClickListener(null);
        orderHistoryView = null;
    }
}
