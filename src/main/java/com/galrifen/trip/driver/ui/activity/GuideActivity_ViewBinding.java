/*
 * Fills GuideActivity's pager and indicator fields from a root view and nulls them again in
 * unbind. A missing or wrongly typed view makes the constructor throw IllegalStateException, and a
 * second unbind throws because target is already null.
 */
package com.galrifen.trip.driver.ui.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.zhouwei.indicatorview.CircleIndicatorView;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide_pager, "field 'mViewPager'", ViewPager.class);
        target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'mCirclePageIndicator'", CircleIndicatorView.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewPager = null;
        target.mCirclePageIndicator = null;
    }
}
