/*
 * Connects PersonNoticeFragment's list field to its view in the inflated layout and clears it
 * again; unbind may be called only once, and a second call throws IllegalStateException.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

public class PersonNoticeFragment_ViewBinding implements Unbinder {
    public PersonNoticeFragment target;

    public PersonNoticeFragment_ViewBinding(PersonNoticeFragment target, View source) {
        this.target = target;
        // Throws if no view with this id exists or if that view is not a RefreshRecyclerview.
        target.mrfrv = Utils.findRequiredViewAsType(source,  R.id.mrfrv, "field 'mrfrv'", RefreshRecyclerview.class);
    }

    @Override
    public void unbind() {
        PersonNoticeFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mrfrv = null;
        }
    }
}
