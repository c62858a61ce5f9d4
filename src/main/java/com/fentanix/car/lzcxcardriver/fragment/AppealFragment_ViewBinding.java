/*
 * Connects AppealFragment's five fields to the views of its layout. Taps on the reason bar and on
 * the submit button both go to the same onClick(View), which tells them apart by id. Both
 * clickable views are kept in fields so that unbind can detach their listeners after clearing the
 * target's fields; a second unbind throws.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppealFragment_ViewBinding implements Unbinder {
    public AppealFragment target;

    public View msetYinsiView;
    public View mtvNextView;

    public AppealFragment_ViewBinding(final AppealFragment target, View source) {
        this.target = target;
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        // The reason bar is found as a plain View first, hooked to onClick, and then cast to
        // SettingBar for the field.
        View view = Utils.findRequiredView(source, R.id.mset_yinsi, "field 'msetYinsi' and method 'onClick'");
        target.msetYinsi = Utils.castView(view, R.id.mset_yinsi, "field 'msetYinsi'", SettingBar.class);
        msetYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, so onClick sees R.id.mset_yinsi here.
                target.onClick(p0);
            }
        });
        target.mfList = Utils.findRequiredViewAsType(source, R.id.mf_list, "field 'mfList'", FrameLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
        target.mtvNext = Utils.castView(view2, R.id.mtv_next, "field 'mtvNext'", TextView.class);
        mtvNextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Here onClick sees R.id.mtv_next and runs the submit branch.
                target.onClick(p0);
            }
        });
        target.metinput = Utils.findRequiredViewAsType(source, R.id.metinput, "field 'metinput'", ClearableEditTextWithIcon.class);
    }

    @Override
    public void unbind() {
        AppealFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.msetYinsi = null;
        target.mfList = null;
        target.mtvNext = null;
        target.metinput = null;

        // Listeners are removed one view at a time, and the saved references are then released.
        msetYinsiView.setOnClickListener(null);
        msetYinsiView = null;
        mtvNextView.setOnClickListener(null);
        mtvNextView = null;
    }
}
