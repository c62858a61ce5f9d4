/*
 * Wires ActivityRewardTitleFragment's title bar, day-strip RecyclerView and list container to
 * views found in its layout, and clears all three on unbind.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class ActivityRewardTitleFragment_ViewBinding implements Unbinder {
    public ActivityRewardTitleFragment target;

    public ActivityRewardTitleFragment_ViewBinding(ActivityRewardTitleFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // contain all three views.
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        // mrl_list comes from com.belletor.im.R, not the app's R like the other two views.
        target.mrlList = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.mrl_list, "field 'mrlList'", RecyclerView.class);
        target.mframe = Utils.findRequiredViewAsType(source, R.id.mframe, "field 'mframe'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ActivityRewardTitleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail with the exception above instead
        // of running twice.
        this.target = null;

        target.mtitlebar = null;
        target.mrlList = null;
        target.mframe = null;
    }
}
