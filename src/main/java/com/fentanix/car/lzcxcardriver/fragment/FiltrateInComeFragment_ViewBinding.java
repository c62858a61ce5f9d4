/*
 * Wires a fragment's views from an inflated layout into its fields and routes clicks on three of
 * them to the fragment's onClick, then undoes all of it on unbind. The constructor looks up each
 * view by resource id and casts it where the field has a narrower type. It also keeps its own
 * reference to every clickable view. Unbind nulls the fragment's fields, uses those references to
 * detach the listeners, and must run only once per binding.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class FiltrateInComeFragment_ViewBinding implements Unbinder {
    public FiltrateInComeFragment target;

    /**
     * Kept only so unbind can clear the click listener, because the fragment's own field is nulled
     * before that happens.
     */
    public View mtvResetView;
    public View mtvSetOKView;
    public View mviewCancelView;

    public FiltrateInComeFragment_ViewBinding(final FiltrateInComeFragment target, View source) {
        this.target = target;

        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        // Required lookups throw an exception naming the field when the id is absent from the
        // layout, so every id here must exist in the inflated view.
        View view = Utils.findRequiredView(source, R.id.mtv_reset, "field 'mtvReset' and method 'onClick'");
        target.mtvReset = Utils.castView(view, R.id.mtv_reset, "field 'mtvReset'", TextView.class);
        mtvResetView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so rapid
        // double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_setOK, "field 'mtvSetOK' and method 'onClick'");
        target.mtvSetOK = Utils.castView(view, R.id.mtv_setOK, "field 'mtvSetOK'", TextView.class);
        mtvSetOKView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mllChoose = Utils.findRequiredViewAsType(source, R.id.mll_choose, "field 'mllChoose'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mview_cancel, "field 'mviewCancel' and method 'onClick'");
        // Stored as a plain View, so no cast is needed.
        target.mviewCancel = view;
        mviewCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mrl1 = Utils.findRequiredViewAsType(source, R.id.mrl1, "field 'mrl1'", RecyclerView.class);
        target.mrl2 = Utils.findRequiredViewAsType(source, R.id.mrl2, "field 'mrl2'", RecyclerView.class);
        target.mtv1 = Utils.findRequiredViewAsType(source, R.id.mtv1, "field 'mtv1'", TextView.class);
        target.mtv2 = Utils.findRequiredViewAsType(source, R.id.mtv2, "field 'mtv2'", TextView.class);
    }

    @Override
    public void unbind() {
        FiltrateInComeFragment target = this.target;
        // The first call sets target to null, so a second unbind call throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.mtvReset = null;
        target.mtvSetOK = null;
        target.mllChoose = null;
        target.mviewCancel = null;
        target.mrl1 = null;
        target.mrl2 = null;
        target.mtv1 = null;
        target.mtv2 = null;

        mtvResetView.setOnClickListener(null);
        mtvResetView = null;
        mtvSetOKView.setOnClickListener(null);
        mtvSetOKView = null;
        mviewCancelView.setOnClickListener(null);
        mviewCancelView = null;
    }
}
