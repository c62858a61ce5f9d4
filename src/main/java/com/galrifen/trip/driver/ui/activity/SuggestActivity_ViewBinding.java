/*
 * Binder that, when constructed, assigns the title bar, tab layout and pager of SuggestActivity by
 * id, throwing if any view is missing or has the wrong type. unbind nulls these fields again.
 */
package com.galrifen.trip.driver.ui.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class SuggestActivity_ViewBinding implements Unbinder {
    private SuggestActivity activity;


    public SuggestActivity_ViewBinding(SuggestActivity activity,
                                       View view) {
        this.activity = activity;
        // Each lookup is required and typed, so a layout without these ids fails at bind time.
        activity.mTitleBar = Utils.findRequiredViewAsType(view,
                R.id.suggest_title,
                "field 'mTitleBar'",
                TitleBar.class);
        activity.tabLayout = Utils.findRequiredViewAsType(view,
                R.id.suggest_tab,
                "field 'tabLayout'",
                TabLayout.class);
        activity.viewPager = Utils.findRequiredViewAsType(view,
                R.id.suggest_pager,
                "field 'viewPager'",
                ViewPager.class);
    }

    @Override
    public void unbind() {
        SuggestActivity activity = this.activity;
        // unbind may run only once; because the activity reference is cleared, a second call
        // throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.mTitleBar = null;
        activity.tabLayout = null;
        activity.viewPager = null;
    }

}
