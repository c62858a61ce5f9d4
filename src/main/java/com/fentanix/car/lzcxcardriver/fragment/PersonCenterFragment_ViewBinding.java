/*
 * Does the same binding job for PersonCenterFragment. It looks up the title bar, name, address,
 * person row and car-info text as required views, and gives the avatar, the seven setting bars and
 * the exit text each a debouncing listener that forwards to the fragment's single onClick. Each
 * view with a listener is also kept in a field of its own, so unbind can detach it after the
 * fragment's fields are nulled; unbind works once per binding.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as released.
     */
    public PersonCenterFragment target;

    public View mivHeardView;
    public View mset1View;
    public View mset2View;
    public View mset3View;
    public View mset4View;
    public View mset5View;
    public View mset6View;
    public View mtvExitView;
    public View mset7View;

    public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the inflated layout or the view is not the
        // requested type, so a layout change that drops or retypes a view fails at bind time
        // instead of leaving a null field.
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        // mtvName is resolved with an id from com.belletor.im.R, not the app's R, so the layout must
        // contain that id.
        target.mtvName = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.mtv_name, "field 'mtvName'", TextView.class);
        target.mtvSexAdr = Utils.findRequiredViewAsType(source, R.id.mtv_sex_adr, "field 'mtvSexAdr'", TextView.class);
        target.mllPerson = Utils.findRequiredViewAsType(source, R.id.mll_person, "field 'mllPerson'", LinearLayout.class);
        target.mtvCarinfo = Utils.findRequiredViewAsType(source, R.id.mtv_carinfo, "field 'mtvCarinfo'", TextView.class);
        View view;
        // The message names both the field and onClick because this view serves both; an avatar
        // click reaches onClick, which has no case for miv_heard and so does nothing after its
        // fast-click check.
        view = Utils.findRequiredView(source, R.id.miv_heard, "field 'mivHeard' and method 'onClick'");
        target.mivHeard = Utils.castView(view, R.id.miv_heard, "field 'mivHeard'", ImageView.class);
        mivHeardView = view;
        // Every listener feeds target.onClick, which branches on the clicked view's id, so a new
        // clickable view also needs a case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mset_1, "field 'mset1' and method 'onClick'");
        target.mset1 = Utils.castView(view, R.id.mset_1, "field 'mset1'", SettingBar.class);
        mset1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mset_2, "field 'mset2' and method 'onClick'");
        target.mset2 = Utils.castView(view, R.id.mset_2, "field 'mset2'", SettingBar.class);
        mset2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mset_3, "field 'mset3' and method 'onClick'");
        target.mset3 = Utils.castView(view, R.id.mset_3, "field 'mset3'", SettingBar.class);
        mset3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mset_4, "field 'mset4' and method 'onClick'");
        target.mset4 = Utils.castView(view, R.id.mset_4, "field 'mset4'", SettingBar.class);
        mset4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mset_5, "field 'mset5' and method 'onClick'");
        target.mset5 = Utils.castView(view, R.id.mset_5, "field 'mset5'", SettingBar.class);
        mset5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mset_6, "field 'mset6' and method 'onClick'");
        target.mset6 = Utils.castView(view, R.id.mset_6, "field 'mset6'", SettingBar.class);
        mset6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The exit text goes through the same onClick, where it opens the logout confirmation
        // dialog.
        view = Utils.findRequiredView(source, R.id.mtv_exit, "field 'mtvExit' and method 'onClick'");
        target.mtvExit = Utils.castView(view, R.id.mtv_exit, "field 'mtvExit'", TextView.class);
        mtvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mset_7, "field 'mset7' and method 'onClick'");
        target.mset7 = Utils.castView(view, R.id.mset_7, "field 'mset7'", SettingBar.class);
        mset7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonCenterFragment target = this.target;
        // A second call throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.mtvName = null;
        target.mtvSexAdr = null;
        target.mllPerson = null;
        target.mtvCarinfo = null;
        target.mivHeard = null;
        target.mset1 = null;
        target.mset2 = null;
        target.mset3 = null;
        target.mset4 = null;
        target.mset5 = null;
        target.mset6 = null;
        target.mtvExit = null;
        target.mset7 = null;

        // Each listener is set to null before its field is dropped, so the views stop referencing
        // the fragment.
        mivHeardView.setOnClickListener(null);
        mivHeardView = null;
        mset1View.setOnClickListener(null);
        mset1View = null;
        mset2View.setOnClickListener(null);
        mset2View = null;
        mset3View.setOnClickListener(null);
        mset3View = null;
        mset4View.setOnClickListener(null);
        mset4View = null;
        mset5View.setOnClickListener(null);
        mset5View = null;
        mset6View.setOnClickListener(null);
        mset6View = null;
        mtvExitView.setOnClickListener(null);
        mtvExitView = null;
        mset7View.setOnClickListener(null);
        mset7View = null;
    }
}
