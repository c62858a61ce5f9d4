/*
 * Binds ConfirmCustomerFragment's three view fields by id from the inflated view and clears them
 * again on unbind. A missing id or a view of the wrong type makes the constructor throw.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.PhoneEndNumCode;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class ConfirmCustomerFragment_ViewBinding implements Unbinder {
    public ConfirmCustomerFragment target;

    public ConfirmCustomerFragment_ViewBinding(ConfirmCustomerFragment target, View source) {
        this.target = target;

        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.pcInputCode = Utils.findRequiredViewAsType(source, R.id.pc_input_code, "field 'pcInputCode'", PhoneEndNumCode.class);
        target.mtvError = Utils.findRequiredViewAsType(source, R.id.mtv_error, "field 'mtvError'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmCustomerFragment target = this.target;
        // The target field doubles as the bound flag, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.pcInputCode = null;
        target.mtvError = null;
    }
}
