/*
 * Builds a three-tab screen where each tab holds a BandAccountFragment created with a different
 * "type" argument. initViews fills the fragment list and the title list in matching order and
 * gives both to SuggestPagerAdapter. It then ties the TabLayout to the ViewPager, so tabs follow
 * the adapter's pages and swiping and tapping stay in step.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.adapter.SuggestPagerAdapter;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.fragment.BandAccountFragment;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailActivity extends BaseActivity implements TitleBar.TitleBarClickListener{

    @BindView(R.id.wallet_detail_title)
    TitleBar mTitleBar;
    @BindView(R.id.vp_withdraw_detail)
    ViewPager viewPager;
    @BindView(R.id.tl_withdraw_detail)
    TabLayout tabLayout;

    /**
     * Index i of fragments pairs with index i of titles, so both lists must be filled in the same
     * order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void initViews() {

        mTitleBar.configure(true, "\u8d26\u6237\u660e\u7ec6", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);

        // Types 0, 1 and 2 in that order, matching the three titles added below.
        fragments.add(page(0));
        fragments.add(page(1));
        fragments.add(page(2));

        titles.add("\u5168\u90e8");
        titles.add("\u6536\u5165\u660e\u7ec6");
        titles.add("\u63d0\u73b0\u660e\u7ec6");

        viewPager.setAdapter(new SuggestPagerAdapter(getSupportFragmentManager(), this, fragments, titles));

        // Called after setAdapter, so the tabs are created from the three pages already in the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);

        // All three callbacks are empty; tab switching works through the ViewPager link alone.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /** A page of the listing; BandAccountFragment reads its "type": 0 all, 1 income, 2 outcome. */
    private static Fragment page(int type) {
        // Passing the type in a Bundle lets the fragment read "type" again after the system
        // recreates it.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        Fragment fragment = new BandAccountFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void initPage() {
        finish();
    }
}
