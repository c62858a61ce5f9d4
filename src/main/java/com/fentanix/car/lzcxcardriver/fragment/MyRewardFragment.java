/*
 * Builds the rewards screen: a MagicIndicator tab strip above a ViewPager of two reward-list
 * pages. initView reads the tab titles from a string array, creates both MyRewardItemFragment
 * pages and sets up a CommonNavigator whose title views switch the pager when tapped.
 * ViewPagerHelper then feeds pager scroll and selection back to the indicator, so the underline
 * follows swipes. The views are bound by ButterKnife in onCreateView.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;

import app.util.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的奖励
 */
public class MyRewardFragment extends BaseFragment {
    public static MyRewardFragment newInstance() {
        MyRewardFragment newFragment = new MyRewardFragment();
        return newFragment;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.my_reward_layout, null);
    }


    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.indicator)
    public MagicIndicator indicator;
    @BindView(com.galrifen.trip.driver.R.id.mvp)
    public ViewPager mvp;


    /**
     * Pager pages by position; this list is filled in initView before the adapter is attached.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public void initView() {
        super.initView();

        // The navigator takes its tab count from this array while the pager takes its page count
        // from fragments, so tab i selects page i only while both hold the same number of entries.
        final String[] titles = getResources().getStringArray(R.array.my_rewardlist);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), 0) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }


            @Override
            public int getCount() {
                return fragments != null ? fragments.size() : 0;
            }
        };

        // Both pages are created with type 0.
        fragments.add(MyRewardItemFragment.newInstance(0));
        fragments.add(MyRewardItemFragment.newInstance(0));


        CommonNavigator navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles across the full width of the indicator instead of letting
        // them scroll.
        navigator.setAdjustMode(true);
        CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            // The null check matters because unbind sets mvp to null, and a title tap could come
            // after that.
            private void selectPage(int index, View v) {
                if (mvp != null) {
                    mvp.setCurrentItem(index);
                }
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline span the whole title view; it is 2 dp high
                // and drawn in the app color.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(DensityUtils.dpToPx(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.appcolor));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));

                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.appcolor));
                simplePagerTitleView.setText(titles[index]);

                // Resource 0 removes any background, so only the text color marks the selected
                // tab.
                simplePagerTitleView.setBackgroundResource(0);

                // TextView.setTextSize(float) reads 16 as sp.
                simplePagerTitleView.setTextSize(16);

                simplePagerTitleView.setOnClickListener(view -> selectPage(index, view));

                return simplePagerTitleView;
            }

        };
        navigator.setAdapter(mCommonNavigatorAdapter);
        indicator.setNavigator(navigator);

        // A limit equal to the title count keeps the views of all pages around, so moving between
        // tabs does not destroy and recreate them.
        mvp.setOffscreenPageLimit(titles.length);

        // Registers listeners on mvp that pass scroll offsets and the selected page to the
        // indicator.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator, mvp);

        // The adapter is attached only after the fragments list holds both pages.
        mvp.setAdapter(adapter);


    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
