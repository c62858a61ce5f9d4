/*
 * Feedback screen with a title bar and two tabs, one holding FeedbackFragment and one holding
 * ReplyFragment, paged through a ViewPager. initViews builds two parallel lists, fragments and
 * titles, where entries at the same index form one page. It passes both lists to
 * SuggestPagerAdapter and links the TabLayout to the pager, so the tab labels come from the
 * adapter. The left title-bar icon closes the activity.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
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

public class SuggestActivity extends BaseActivity implements TitleBar.TitleBarClickListener {
    @BindView(R.id.suggest_title)
    TitleBar mTitleBar;
    @BindView(R.id.suggest_tab)
    TabLayout tabLayout;
    @BindView(R.id.suggest_pager)
    ViewPager viewPager;
    /**
     * Parallel to titles: index 0 is the feedback page and index 1 the reply page, so both lists
     * must grow together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void initViews() {
        // The right-side function is hidden, which is why onRightClick has nothing to do.
        mTitleBar.configure(true, "意见反馈", TitleBar.FUNCTION_TYPE.FUNCTION_GONE
                , this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);


        fragments.add(new FeedbackFragment());
        fragments.add(new ReplyFragment());
        titles.add("我要反馈");
        titles.add("反馈回复");

        viewPager.setAdapter(new SuggestPagerAdapter(getSupportFragmentManager(),
                this,
                fragments,
                titles));
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // When a tab loses selection its custom view is removed, so the tab falls back to
                // its default look.
                tab.setCustomView((View) null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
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
