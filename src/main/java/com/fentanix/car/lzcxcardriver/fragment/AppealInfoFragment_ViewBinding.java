/*
 * Binds and clears the five view fields of AppealInfoFragment. The constructor looks up each field
 * by id in the inflated source view with ButterKnife's required-view lookup, and unbind sets them
 * all back to null.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class AppealInfoFragment_ViewBinding implements Unbinder {
    public AppealInfoFragment target;

    public AppealInfoFragment_ViewBinding(AppealInfoFragment target, View source) {
        this.target = target;

        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.mtv_title, "field 'mtvTitle'", TextView.class);
        target.mtvContent = Utils.findRequiredViewAsType(source, R.id.mtv_content, "field 'mtvContent'", TextView.class);
        target.mngiview = Utils.findRequiredViewAsType(source, R.id.mngiview, "field 'mngiview'", NineGridImageView.class);
        target.mllPhotos = Utils.findRequiredViewAsType(source, R.id.mll_photos, "field 'mllPhotos'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppealInfoFragment target = this.target;
        // A second call to unbind fails here instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so the binding no longer holds the
        // fragment.
        this.target = null;

        target.mtitlebar = null;
        target.mtvTitle = null;
        target.mtvContent = null;
        target.mngiview = null;
        target.mllPhotos = null;
    }
}
