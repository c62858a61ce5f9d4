/*
 * Binds the four views CheckAilayFragment uses: the constructor finds each by id in the fragment's
 * inflated view and stores it in the matching field, and unbind clears them so the fragment stops
 * holding the views.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class CheckAilayFragment_ViewBinding implements Unbinder {
    public CheckAilayFragment boundFragment;

    public CheckAilayFragment_ViewBinding(CheckAilayFragment target, View fragmentView) {
        this.boundFragment = target;
        // Throws an exception naming the quoted field if the id is missing or the view is of
        // another type.
        target.mtitlebar = Utils.findRequiredViewAsType(fragmentView, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mtvError = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_error, "field 'mtvError'", TextView.class);
        target.mtvNext = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_next, "field 'mtvNext'", TextView.class);
        target.mtvAccount = Utils.findRequiredViewAsType(fragmentView, R.id.mtv_account, "field 'mtvAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckAilayFragment target = this.boundFragment;
        // A second unbind on the same binding throws, since the first one already cleared the
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.boundFragment = null;

        target.mtitlebar = null;
        target.mtvError = null;
        target.mtvNext = null;
        target.mtvAccount = null;
    }
}
