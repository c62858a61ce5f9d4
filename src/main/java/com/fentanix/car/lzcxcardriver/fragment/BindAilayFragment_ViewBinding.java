/*
 * ButterKnife binder for BindAilayFragment. It fills the fragment's five view fields from the
 * inflated layout and routes clicks on the next button to onClick. unbind sets those fields back
 * to null and removes the listener.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class BindAilayFragment_ViewBinding implements Unbinder {
    public BindAilayFragment target;

    public View mtvNextView;

    public BindAilayFragment_ViewBinding(final BindAilayFragment target, View source) {
        this.target = target;

        View view;
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.metinput = Utils.findRequiredViewAsType(source, R.id.metinput, "field 'metinput'", EditText.class);
        // The view is found once and then cast, so the same instance is both stored in the field
        // and given the click listener; the description string appears in the exception if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
        target.mtvNext = Utils.castView(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
        // Kept separately because unbind nulls target.mtvNext but still has to remove the listener
        // from this view.
        mtvNextView = view;
        // DebouncingOnClickListener drops clicks that follow too close to the last one, on top of
        // the ClickUtils check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mtvNew = Utils.findRequiredViewAsType(source, R.id.mtv_new, "field 'mtvNew'", TextView.class);
        target.metinputChange = Utils.findRequiredViewAsType(source, R.id.metinput_change, "field 'metinputChange'", ClearableEditTextWithIcon.class);
    }

    @Override
    public void unbind() {
        BindAilayFragment target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.metinput = null;
        target.mtvNext = null;
        target.mtvNew = null;
        target.metinputChange = null;

        mtvNextView.setOnClickListener(null);
        mtvNextView = null;
    }
}
