/*
 * Routes clicks on SafeCenterFragment's two buttons to its onClick and binds no fields. Both views
 * are kept so unbind can detach their listeners; unbind works once and throws on a second call.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class SafeCenterFragment_ViewBinding implements Unbinder {
    public SafeCenterFragment target;

    public View call110View;
    public View safelineView;

    public SafeCenterFragment_ViewBinding(final SafeCenterFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws with the quoted description if mtv_call110 is missing from the layout.
        view = Utils.findRequiredView(source, R.id.mtv_call110, "method 'onClick'");
        call110View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_safeline, "method 'onClick'");
        safelineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Checks the field itself, so a second unbind call, made after it was nulled, throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listeners drops their references to the fragment.
        call110View.setOnClickListener(null);
        call110View = null;
        safelineView.setOnClickListener(null);
        safelineView = null;
    }
}
