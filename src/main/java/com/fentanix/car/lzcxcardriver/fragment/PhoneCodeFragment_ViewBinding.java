/*
 * Looks up PhoneCodeFragment's three views in the inflated layout by id, assigns them to its
 * public fields and clears them again on unbind; a second unbind throws IllegalStateException.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.PhoneCode;
import com.galrifen.trip.driver.R;

public class PhoneCodeFragment_ViewBinding implements Unbinder {
    public PhoneCodeFragment target;

    public PhoneCodeFragment_ViewBinding(PhoneCodeFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or if the view has a different
        // type.
        target.mtvCodeinfo = Utils.findRequiredViewAsType(source,  R.id.mtv_codeinfo, "field 'mtvCodeinfo'", TextView.class);
        target.pcInputCode = Utils.findRequiredViewAsType(source,  R.id.pc_input_code, "field 'pcInputCode'", PhoneCode.class);
        target.mtvResend = Utils.findRequiredViewAsType(source,  R.id.mtv_resend, "field 'mtvResend'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneCodeFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mtvCodeinfo = null;
            target.pcInputCode = null;
            target.mtvResend = null;
        }
    }
}
