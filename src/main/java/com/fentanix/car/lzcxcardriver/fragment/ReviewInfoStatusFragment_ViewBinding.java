/*
 * Wires ReviewInfoStatusFragment's fields to views in its inflated layout and routes clicks on its
 * two action buttons to onClick; unbind undoes this. The constructor looks up each view by id, and
 * ButterKnife's Utils throws with the quoted description if a view is missing or of the wrong
 * type. The two clickable views are kept in fields so unbind can detach their listeners. unbind
 * works once; a second call throws.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class ReviewInfoStatusFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as released.
     */
    public ReviewInfoStatusFragment target;

    /**
     * Held only so unbind can remove this view's click listener.
     */
    public View nextErrorView;
    public View nextIngView;

    public ReviewInfoStatusFragment_ViewBinding(final ReviewInfoStatusFragment target, View source) {
        this.target = target;

        View view;
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mtvErrorinfo = Utils.findRequiredViewAsType(source, R.id.mtv_errorinfo, "field 'mtvErrorinfo'", TextView.class);
        // One lookup serves both the field and the click hook; castView then checks that the view
        // is a TextView.
        view = Utils.findRequiredView(source, R.id.mtv_next_error, "field 'mtvNextError' and method 'onClick'");
        target.mtvNextError = Utils.castView(view, R.id.mtv_next_error, "field 'mtvNextError'", TextView.class);
        nextErrorView = view;
        // DebouncingOnClickListener ignores a further click on any debounced view until the
        // current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mllReviewerror = Utils.findRequiredViewAsType(source, R.id.mll_reviewerror, "field 'mllReviewerror'", LinearLayout.class);
        target.mtvReviewinfo = Utils.findRequiredViewAsType(source, R.id.mtv_reviewinfo, "field 'mtvReviewinfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mtv_next_ing, "field 'mtvNextIng' and method 'onClick'");
        target.mtvNextIng = Utils.castView(view, R.id.mtv_next_ing, "field 'mtvNextIng'", TextView.class);
        nextIngView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mllReviewing = Utils.findRequiredViewAsType(source, R.id.mll_reviewing, "field 'mllReviewing'", LinearLayout.class);
        target.mllEditType = Utils.findRequiredViewAsType(source, R.id.mll_editType, "field 'mllEditType'", LinearLayout.class);
        target.mtvReviewtime1 = Utils.findRequiredViewAsType(source, R.id.mtv_reviewtime1, "field 'mtvReviewtime1'", TextView.class);
        target.mtvReviewtime2 = Utils.findRequiredViewAsType(source, R.id.mtv_reviewtime2, "field 'mtvReviewtime2'", TextView.class);
    }

    @Override
    public void unbind() {
        ReviewInfoStatusFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so any later unbind call hits the exception above.
        this.target = null;

        target.mtitlebar = null;
        target.mtvErrorinfo = null;
        target.mtvNextError = null;
        target.mllReviewerror = null;
        target.mtvReviewinfo = null;
        target.mtvNextIng = null;
        target.mllReviewing = null;
        target.mllEditType = null;
        target.mtvReviewtime1 = null;
        target.mtvReviewtime2 = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment.
        nextErrorView.setOnClickListener(null);
        nextErrorView = null;
        nextIngView.setOnClickListener(null);
        nextIngView = null;
    }
}
