/*
 * Finds the mbtnstart Button in DriverGPSFragment's inflated view and nulls it on unbind. A
 * missing or non-Button view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class DriverGPSFragment_ViewBinding implements Unbinder {
    public DriverGPSFragment target;

    public DriverGPSFragment_ViewBinding(DriverGPSFragment target, View source) {
        this.target = target;

        target.mbtnstart = Utils.findRequiredViewAsType(source, R.id.mbtnstart, "field 'mbtnstart'", Button.class);
    }

    @Override
    public void unbind() {
        DriverGPSFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mbtnstart = null;
    }
}
