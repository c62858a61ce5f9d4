/*
 * Binds the views of the OverOrderFragment layout to that fragment's fields, and sends clicks on
 * the call row, the model text and the start text to the fragment's onClick. The constructor looks
 * up each view in the given source view, casts it to the field's type and attaches a debouncing
 * click listener where a click handler is wired. unbind reverses this: it clears the fragment's
 * fields and detaches those listeners, and it may run only once per binding.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class OverOrderFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    public OverOrderFragment target;

    /**
     * The three clickable views are kept here only so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    public View mllCallView;
    public View mtvModelView;
    public View mtvStartView;

    public OverOrderFragment_ViewBinding(final OverOrderFragment target, View source) {
        this.target = target;

        // The "Required" lookups throw if the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mllPrice = Utils.findRequiredViewAsType(source, R.id.mll_price, "field 'mllPrice'", LinearLayout.class);
        target.mtvTag = Utils.findRequiredViewAsType(source, R.id.mtv_tag, "field 'mtvTag'", TextView.class);
        target.mv3 = Utils.findRequiredView(source, R.id.mv_3, "field 'mv3'");
        target.mtvStartAdr = Utils.findRequiredViewAsType(source, R.id.mtv_start_adr, "field 'mtvStartAdr'", TextView.class);
        target.mv4 = Utils.findRequiredView(source, R.id.mv_4, "field 'mv4'");
        target.mtvEndAdr = Utils.findRequiredViewAsType(source, R.id.mtv_end_adr, "field 'mtvEndAdr'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mll_call, "field 'mllCall' and method 'onClick'");
        target.mllCall = Utils.castView(view, R.id.mll_call, "field 'mllCall'", LinearLayout.class);
        mllCallView = view;
        // ButterKnife's debouncing listener drops a further click that arrives before it
        // re-enables itself on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.mtv_model, "field 'mtvModel' and method 'onClick'");
        target.mtvModel = Utils.castView(view, R.id.mtv_model, "field 'mtvModel'", TextView.class);
        mtvModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mtv_start, "field 'mtvStart' and method 'onClick'");
        target.mtvStart = Utils.castView(view, R.id.mtv_start, "field 'mtvStart'", TextView.class);
        mtvStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mtvPrice = Utils.findRequiredViewAsType(source, R.id.mtv_price, "field 'mtvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        OverOrderFragment target = this.target;
        // Clearing target first makes any later unbind call fail here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.mllPrice = null;
        target.mtvTag = null;
        target.mv3 = null;
        target.mtvStartAdr = null;
        target.mv4 = null;
        target.mtvEndAdr = null;
        target.mllCall = null;
        target.ratingbar = null;
        target.mtvModel = null;
        target.mtvStart = null;
        target.mtvPrice = null;

        // The listeners are removed so the views no longer hold references to the fragment.
        mllCallView.setOnClickListener(null);
        mllCallView = null;
        mtvModelView.setOnClickListener(null);
        mtvModelView = null;
        mtvStartView.setOnClickListener(null);
        mtvStartView = null;
    }
}
