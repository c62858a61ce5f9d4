/*
 * Connects FiltrateAppealFragment's annotated fields and click handler to the views of an inflated
 * layout, and later detaches them. The constructor looks up each required view by id, casts it to
 * the field's type and stores it in the target. For each clickable view it also keeps its own
 * reference and installs a listener that calls target.onClick. unbind may run once after
 * construction: it nulls the target's view fields, removes every listener it installed through the
 * kept references, and drops the target.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FiltrateAppealFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    public FiltrateAppealFragment target;

    /**
     * Kept apart from the target's fields because unbind clears those fields first and still needs
     * these references to remove the click listeners.
     */
    public View viewCancel;
    public View viewMtv1;
    public View viewMtv2;
    public View viewMtv3;
    public View viewMtv4;
    public View viewMtv5;
    public View viewMtv6;
    public View viewReset;
    public View viewSetOk;

    public FiltrateAppealFragment_ViewBinding(final FiltrateAppealFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the given description, when the id is missing from
        // source or the view is not a TitleBar, so a layout mismatch fails here rather than
        // leaving a null field.
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        View view;
        // The description names both the field and onClick because this one lookup serves both
        // bindings.
        view = Utils.findRequiredView(source, R.id.mview_cancel, "field 'mviewCancel' and method 'onClick'");
        target.mviewCancel = view;
        viewCancel = view;
        // The DebouncingOnClickListener object is passed to setOnClickListener, and its doClick(v) forwards every click to
        // target.onClick. That method switches on v.getId(), so the ids bound here must match its
        // cases.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_1, "field 'mtv1' and method 'onClick'");
        // The view is found as a plain View so the listener can be attached, then cast to TextView
        // for the field; both references point to the same object.
        target.mtv1 = Utils.castView(view, R.id.mtv_1, "field 'mtv1'", TextView.class);
        viewMtv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_2, "field 'mtv2' and method 'onClick'");
        target.mtv2 = Utils.castView(view, R.id.mtv_2, "field 'mtv2'", TextView.class);
        viewMtv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_3, "field 'mtv3' and method 'onClick'");
        target.mtv3 = Utils.castView(view, R.id.mtv_3, "field 'mtv3'", TextView.class);
        viewMtv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_4, "field 'mtv4' and method 'onClick'");
        target.mtv4 = Utils.castView(view, R.id.mtv_4, "field 'mtv4'", TextView.class);
        viewMtv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_5, "field 'mtv5' and method 'onClick'");
        target.mtv5 = Utils.castView(view, R.id.mtv_5, "field 'mtv5'", TextView.class);
        viewMtv5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_6, "field 'mtv6' and method 'onClick'");
        target.mtv6 = Utils.castView(view, R.id.mtv_6, "field 'mtv6'", TextView.class);
        viewMtv6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_reset, "field 'mtvReset' and method 'onClick'");
        target.mtvReset = Utils.castView(view, R.id.mtv_reset, "field 'mtvReset'", TextView.class);
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_setOK, "field 'mtvSetOK' and method 'onClick'");
        target.mtvSetOK = Utils.castView(view, R.id.mtv_setOK, "field 'mtvSetOK'", TextView.class);
        viewSetOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The container is bound as a field only, gets no listener, and so has no kept click
        // reference.
        target.mllChoose = Utils.findRequiredViewAsType(source, R.id.mll_choose, "field 'mllChoose'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FiltrateAppealFragment target = this.target;
        // A second unbind throws instead of repeating the work, because the first call clears the
        // target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment no longer holds its views, and any later use of these fields in
        // the fragment sees null.
        target.mtitlebar = null;
        target.mviewCancel = null;
        target.mtv1 = null;
        target.mtv2 = null;
        target.mtv3 = null;
        target.mtv4 = null;
        target.mtv5 = null;
        target.mtv6 = null;
        target.mtvReset = null;
        target.mtvSetOK = null;
        target.mllChoose = null;

        // Each listener captured the constructor's target parameter directly rather than reading
        // this.target, so the listeners must be removed to stop clicks reaching onClick after
        // unbinding.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewMtv1.setOnClickListener(null);
        viewMtv1 = null;
        viewMtv2.setOnClickListener(null);
        viewMtv2 = null;
        viewMtv3.setOnClickListener(null);
        viewMtv3 = null;
        viewMtv4.setOnClickListener(null);
        viewMtv4 = null;
        viewMtv5.setOnClickListener(null);
        viewMtv5 = null;
        viewMtv6.setOnClickListener(null);
        viewMtv6 = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewSetOk.setOnClickListener(null);
        viewSetOk = null;
    }
}
