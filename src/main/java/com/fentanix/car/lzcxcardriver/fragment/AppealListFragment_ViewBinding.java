/*
 * Binds the title bar and refreshable list of AppealListFragment by id from the inflated view.
 * unbind nulls both, so the fragment's null checks on mrfrv skip their work once the view is gone.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class AppealListFragment_ViewBinding implements Unbinder {
    public AppealListFragment target;

    public AppealListFragment_ViewBinding(AppealListFragment target, View source) {
        this.target = target;

        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mrfrv = Utils.findRequiredViewAsType(source, R.id.mrfrv, "field 'mrfrv'", RefreshRecyclerview.class);
    }

    @Override
    public void unbind() {
        AppealListFragment target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.mrfrv = null;
    }
}
