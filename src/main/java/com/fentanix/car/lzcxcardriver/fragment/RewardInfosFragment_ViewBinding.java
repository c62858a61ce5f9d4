/*
 * Wires RewardInfosFragment's fourteen fields to views in its inflated layout, and unbind sets
 * them back to null. Each lookup uses ButterKnife's Utils, which throws with the quoted field
 * description when an id is missing or the view has the wrong type. No click listeners are bound
 * here; the fragment sets its single click handler in code. unbind may run once; a second call
 * throws.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.GrayFrameLayout;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class RewardInfosFragment_ViewBinding implements Unbinder {
    public RewardInfosFragment target;

    public RewardInfosFragment_ViewBinding(RewardInfosFragment target, View source) {
        this.target = target;

        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.mtv_title, "field 'mtvTitle'", TextView.class);
        target.mtvInfo = Utils.findRequiredViewAsType(source, R.id.mtv_info, "field 'mtvInfo'", TextView.class);
        target.mtvTitlename = Utils.findRequiredViewAsType(source, R.id.mtv_titlename, "field 'mtvTitlename'", TextView.class);
        target.mllTag = Utils.findRequiredViewAsType(source, R.id.mll_tag, "field 'mllTag'", LinearLayout.class);
        // The id mframe_pro maps to the field mrewardPro as a plain FrameLayout; the fragment
        // later adds a RewardProgressView inside it.
        target.mrewardPro = Utils.findRequiredViewAsType(source, R.id.mframe_pro, "field 'mrewardPro'", FrameLayout.class);
        target.mtvOverNum = Utils.findRequiredViewAsType(source, R.id.mtv_over_num, "field 'mtvOverNum'", TextView.class);
        target.mtvTotalNum = Utils.findRequiredViewAsType(source, R.id.mtv_total_num, "field 'mtvTotalNum'", TextView.class);
        target.mtvOvertime = Utils.findRequiredViewAsType(source, R.id.mtv_overtime, "field 'mtvOvertime'", TextView.class);
        target.mclItem = Utils.findRequiredViewAsType(source, R.id.mcl_item, "field 'mclItem'", ConstraintLayout.class);
        // Typed as GrayFrameLayout, while the fragment treats its layout params as
        // LinearLayout.LayoutParams, so its parent in the layout must be a LinearLayout.
        target.mgrayview = Utils.findRequiredViewAsType(source, R.id.mgrayview, "field 'mgrayview'", GrayFrameLayout.class);
        target.mtvLivetime = Utils.findRequiredViewAsType(source, R.id.mtv_livetime, "field 'mtvLivetime'", TextView.class);
        target.mtvLivecity = Utils.findRequiredViewAsType(source, R.id.mtv_livecity, "field 'mtvLivecity'", TextView.class);
        target.mtvLiverequire = Utils.findRequiredViewAsType(source, R.id.mtv_liverequire, "field 'mtvLiverequire'", TextView.class);
    }

    @Override
    public void unbind() {
        RewardInfosFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind hits the exception above.
        this.target = null;

        // Nulling every field lets the bound views be collected while the fragment object itself
        // lives on.
        target.mtitlebar = null;
        target.mtvTitle = null;
        target.mtvInfo = null;
        target.mtvTitlename = null;
        target.mllTag = null;
        target.mrewardPro = null;
        target.mtvOverNum = null;
        target.mtvTotalNum = null;
        target.mtvOvertime = null;
        target.mclItem = null;
        target.mgrayview = null;
        target.mtvLivetime = null;
        target.mtvLivecity = null;
        target.mtvLiverequire = null;
    }
}
