package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.adapter.SuggestPagerAdapter;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.fragment.FeedbackFragment;
import com.galrifen.trip.driver.ui.fragment.ReplyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback screen with two tabs in a ViewPager: sending feedback, and replies to earlier feedback.
 */
public class SuggestActivity extends BaseActivity implements TitleBar.TitleBarClickListener {
    @BindView
    TitleBar mTitleBar;
    @BindView
    TabLayout tabLayout;
    @BindView
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void initViews() {
        mTitleBar.configure(true, "意见反馈", TitleBar.FUNCTION_TYPE.FUNCTION_GONE
                , this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);


        // Fragments and titles are filled in the same order. Entry i of titles labels fragment i,
        // so the two lists must stay in step and be the same length.
        fragments.add(new FeedbackFragment());
        fragments.add(new ReplyFragment());
        titles.add("我要反馈");
        titles.add("反馈回复");

        viewPager.setAdapter(new SuggestPagerAdapter(getSupportFragmentManager(),
                this,
                fragments,
                titles));
        // Builds the tabs from the adapter's pages. Any tabs added to the layout by hand would be
        // replaced.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void a(TabLayout.Tab tab) {
            }

            @Override
            public void b(TabLayout.Tab tab) {
                tab.setCustomView((View) null);
            }

            @Override
            public void c(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.a(this, ContextCompat.c(this, R.color.white));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void onRightClick() {

    }
}
