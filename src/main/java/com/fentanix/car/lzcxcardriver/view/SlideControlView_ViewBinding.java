/*
 * Binds SlideControlView's fields to views found by id under the given root view. unbind clears
 * those fields again.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class SlideControlView_ViewBinding implements Unbinder {
    public SlideControlView target;

    /**
     * Each lookup throws if the id is missing or the view has another type; the quoted field name
     * is used for that error message.
     */
    public SlideControlView_ViewBinding(SlideControlView target, View source) {
        this.target = target;

        target.mrlView1 = Utils.findRequiredViewAsType(source, R.id.mrl_view1, "field 'mrlView1'", RelativeLayout.class);
        target.mIVSlideBar = Utils.findRequiredViewAsType(source, R.id.mSlideBarHelper, "field 'mIVSlideBar'", SlideRightViewDragHelper.class);
        target.mtvInfo = Utils.findRequiredViewAsType(source, R.id.mtv_info, "field 'mtvInfo'", TextView.class);
        target.slideViewArrowAnimate = Utils.findRequiredViewAsType(source, R.id.slide_view_arrow_animate, "field 'slideViewArrowAnimate'", ImageView.class);
        target.mtv_price = Utils.findRequiredViewAsType(source, R.id.mtv_price, "field 'mtv_price'", TextView.class);
        target.mtvTips = Utils.findRequiredViewAsType(source, R.id.mtv_tips, "field 'mtvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        SlideControlView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mrlView1 = null;
        target.mIVSlideBar = null;
        target.mtvInfo = null;
        target.slideViewArrowAnimate = null;
        target.mtv_price = null;
        target.mtvTips = null;
    }
}
