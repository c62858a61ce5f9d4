/*
 * Looks up the mrfrv view in a fragment's layout and stores it in AccountDetailsItemFragment's
 * field. unbind nulls that field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class AccountDetailsItemFragment_ViewBinding implements Unbinder {
    public AccountDetailsItemFragment target;

    public AccountDetailsItemFragment_ViewBinding(AccountDetailsItemFragment target, View source) {
        this.target = target;

        // Throws if mrfrv is missing or is not a RefreshRecyclerview.
        target.mrfrv = Utils.findRequiredViewAsType(source, R.id.mrfrv, "field 'mrfrv'", RefreshRecyclerview.class);
    }

    @Override
    public void unbind() {
        AccountDetailsItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mrfrv = null;
    }
}
