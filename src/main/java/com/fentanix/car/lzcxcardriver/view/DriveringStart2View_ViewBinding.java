/*
 * Connects a DriveringStart2View to the child views found under a source view. The constructor
 * looks up each id, stores the results in the view's public fields and routes clicks on the
 * navigation row to the view's onClick. unbind undoes all of this exactly once: it nulls the
 * fields and removes the row's click handler.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import app.binding.ClickListener;
import app.binding.ViewFinder;

public class DriveringStart2View_ViewBinding implements Unbinder {
    public DriveringStart2View target;

    /**
     * Kept only so that unbind can remove the click handler installed on the navigation row.
     */
    public View clickView;

    public DriveringStart2View_ViewBinding(DriveringStart2View target, View source) {
        this.target = target;

        target.mtvGo = ViewFinder.findViewAsType(source, R.id.mtv_go, "field 'mtvGo'", TextView.class);
        target.mtvAdr = ViewFinder.findViewAsType(source, R.id.mtv_adr, "field 'mtvAdr'", TextView.class);
        target.mtvInfo1 = ViewFinder.findViewAsType(source, R.id.mtv_info1, "field 'mtvInfo1'", TextView.class);
        target.mtvInfo2 = ViewFinder.findViewAsType(source, R.id.mtv_info2, "field 'mtvInfo2'", TextView.class);
        target.mtvInfo3 = ViewFinder.findViewAsType(source, R.id.mtv_info3, "field 'mtvInfo3'", TextView.class);
        target.mtvInfo4 = ViewFinder.findViewAsType(source, R.id.mtv_info4, "field 'mtvInfo4'", TextView.class);
        target.mvTodaohang = ViewFinder.findView(source, R.id.mv_todaohang, "field 'mvTodaohang'");
        // The row is looked up once as a plain View and serves both as the click source and, after
        // the cast to LinearLayout, as the mllTodaohang field.
        View view = ViewFinder.findView(source, R.id.mll_todaohang, "field 'mllTodaohang' and method 'onClick'");
        target.mllTodaohang = ViewFinder.castView(view, R.id.mll_todaohang, "field 'mllTodaohang'", LinearLayout.class);
        clickView = view;
        // Each tap on the row is passed to target.onClick, which applies its own debounce and
        // listener check.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DriveringStart2View target = this.target;
        // A second call finds target already cleared and throws, so unbind must run at most once
        // per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared first, so the guard above fails on any later call, while the local
        // copy is still used for the cleanup below.
        this.target = null;

        target.mtvGo = null;
        target.mtvAdr = null;
        target.mtvInfo1 = null;
        target.mtvInfo2 = null;
        target.mtvInfo3 = null;
        target.mtvInfo4 = null;
        target.mvTodaohang = null;
        target.mllTodaohang = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
