package com.galrifen.trip.driver.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

/**
 * Assigns SuggestActivity's title bar, tab bar and pager by id. The fields are written from this
 * class, so they must stay non-private. A missing id fails when binding.
 */
public class SuggestActivity_ViewBinding implements Unbinder {
    private SuggestActivity activity;


    public SuggestActivity_ViewBinding(SuggestActivity activity,
                                       View view) {
        this.activity = activity;
        activity.mTitleBar = Utils.a(view,
                R.id.suggest_title,
                "field 'mTitleBar'",
                TitleBar.class);
        activity.tabLayout = Utils.a(view,
                R.id.suggest_tab,
                "field 'tabLayout'",
                TabLayout.class);
        activity.viewPager = Utils.a(view,
                R.id.suggest_pager,
                "field 'viewPager'",
                ViewPager.class);
    }

}
