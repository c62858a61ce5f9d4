/*
 * Message-centre screen with two tabs, system notices and personal notices, shown in a ViewPager
 * under a MagicIndicator tab strip. initView reads the tab titles from a string array, builds the
 * child fragments, and sets up a CommonNavigator whose title views switch pages. It then binds the
 * indicator to the pager so swiping moves the indicator, and installs the pager adapter. Tabs are
 * counted from the titles array and pages from the fragments list, so the array needs one title
 * per fragment for the two to line up.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.DensityUtils;

import androidx.fragment.app.FragmentPagerAdapter;

import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 消息中心的Fragment
 **/

public class NewsCenterFragment extends BaseFragment {
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.indicator)
    public MagicIndicator indicator;
    @BindView(com.galrifen.trip.driver.R.id.mvp)
    public ViewPager mvp;
    /**
     * Pages in display order; position 0 is system notices and position 1 is personal notices.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.news_center_layout,null);
    }

    public static NewsCenterFragment newInstance() {
        return new NewsCenterFragment();
    }

    @Override
    public void initView() {
        super.initView();
        String[] titles = getResources().getStringArray(R.array.newscenter);
        // Both children get argument 1, and insertion order fixes their page index to match the
        // title order.
        fragments.add(SystemNoticeFragment.newInstance(1));
        fragments.add(PersonNoticeFragment.newInstance(1));
        // getChildFragmentManager keeps the pages nested under this fragment's lifecycle.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), 0) {
            @Override
            public int getCount() {
                return fragments == null ? 0:fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline spans the title's full width at 2dp, converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(DensityUtils.dpToPx(2f));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.appcolor));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));//灰色
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.appcolor));
                simplePagerTitleView.setText(titles[index]);
                // Clears the default background so only the colour change marks the selection.
                simplePagerTitleView.setBackgroundResource(0);
                simplePagerTitleView.setTextSize(15);
                // Tapping a title switches the pager; the indicator follows through the
                // ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener( v-> {
                         selectPage(index, v);
                    });
                return simplePagerTitleView;
            }

            private void selectPage(int index, View v) {
                // Guards against a tap arriving after the pager field has been cleared by unbind.
                if (mvp != null) {
                    mvp.setCurrentItem(index);
                }
            }
        });
        indicator.setNavigator(commonNavigator);
        // The limit equals the title count, so both pages stay alive instead of being recreated
        // when swiping.
        mvp.setOffscreenPageLimit(titles.length);
        // Pager scroll events drive the indicator's position and the title colours.
        ViewPagerHelper.bind(indicator, mvp);
        mvp.setAdapter(adapter);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is stored so the bound fields can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
