/*
 * Home tab that hosts three child pages in a ViewPager (map, order list, common functions) under a
 * MagicIndicator title strip filled from R.array.main_items. initView calls init, which builds the
 * pager adapter and navigator, binds the strip to the pager, then sets the adapter. Page changes
 * post EventBus messages: code 7 with false on pages 1 and 2 and true on page 0, plus code 24 on
 * page 1. The two image buttons open PersonCenterFragment and CityChooseFragment through
 * openGroup. onDestroy stops the AudioRecorder singleton before the base teardown.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentPagerAdapter;

import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.fentanix.car.lzcxcardriver.view.ViewPagerMain;

import app.order.event.EventMessage;
import app.order.util.ClickUtils;
import app.util.DensityUtils;
import app.record.AudioRecorder;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc 描述:首页tab一
 */

public class MainType1Fragment extends BaseFragment {

    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.miv_center)
    public ImageView mivCenter;
    @BindView(com.galrifen.trip.driver.R.id.indicator)
    public MagicIndicator indicator;
    @BindView(com.galrifen.trip.driver.R.id.miv_liwu)
    public ImageView mivLiwu;
    @BindView(com.galrifen.trip.driver.R.id.mll_title)
    public LinearLayout mllTitle;
    @BindView(com.galrifen.trip.driver.R.id.mvp_main)
    public ViewPagerMain mvpMain;
    public boolean key;

    public static MainType1Fragment newInstance() {
        MainType1Fragment fragment = new MainType1Fragment();
        return fragment;
    }
    /**
     * Filled by the pager adapter's initializer block, so each init call appends the three pages.
     * getItem reads them by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.main_type1_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroy() {
        // Recording is stopped before super.onDestroy so the shared recorder does not outlive this
        // tab.
        AudioRecorder.getInstance().stopRecording();
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        init();
        // Returning true consumes long presses on mivLiwu; ordinary taps still reach onClick.
        mivLiwu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });


    }

    /**
     * Fast repeat taps are dropped by ClickUtils.isFastClick before any screen is opened.
     */
    @OnClick({com.galrifen.trip.driver.R.id.miv_liwu, com.galrifen.trip.driver.R.id.miv_center})
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case com.galrifen.trip.driver.R.id.miv_center:
                openGroup(PersonCenterFragment.class);
                break;
            case com.galrifen.trip.driver.R.id.miv_liwu:
                openGroup(CityChooseFragment.class);
                break;
        }
    }

    public void init() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("permission check ok");
        filter.addAction("permission check error");
        filter.addAction("network error");
        final String[] titles = getResources().getStringArray(R.array.main_items);
        // Behaviour 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode. Page 0 is
        // MainGDFragment, index 1 is the order list and index 2 the common-functions page,
        // matching the positions tested in onPageSelected.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), 0) {
            {
                fragments.add(MainGDFragment.newInstance());
                fragments.add(MyOrderFragment.newInstance(1));
                fragments.add(CommonFunFragment.newInstance());
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments != null ? fragments.size() : 0;
            }
        };
        CommonNavigator navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the strip width instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(DensityUtils.dpToPx(2));
                // The line width is a third of the strip's current height; for example, a
                // 48-pixel-high strip gives 16.
                indicator.setLineWidth(MainType1Fragment.this.indicator.getHeight() / 3);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.appcolor));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setPadding(0, 0, 0, 0);
                pagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.black));
                pagerTitleView.setText(titles[index]);
                pagerTitleView.setBackgroundResource(0);
                pagerTitleView.setTextSize(14);
                // Tapping a title switches the pager to that index. showPage does nothing once
                // mvpMain has been cleared by unbind.
                pagerTitleView.setOnClickListener(view -> {
                    // 滑动到指定位置
                    showPage(index, view);
                });
                return pagerTitleView;
            }

            private void showPage(final int index, View view) {
                if (mvpMain != null) {
                    mvpMain.setCurrentItem(index);
                }
            }
        });
        indicator.setNavigator(navigator);
        // The limit equals the title count, e.g. 3, so every page stays alive when off screen.
        mvpMain.setOffscreenPageLimit(titles.length);

        mvpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting page 1 posts code 7 with false, then code 24; selecting page
                // 0 posts only code 7 with true.
                if (position == 1 || position == 2) {
                    EventBus.getDefault().post(new EventMessage<>(7, false));
                } else {
                    EventBus.getDefault().post(new EventMessage<>(7, true));
                }
                if (position == 1) {
                    EventBus.getDefault().post(new EventMessage<>(24));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The strip is bound to the pager before the adapter is set, so the strip's page-change
        // listener is in place before the pager gets its pages.
        ViewPagerHelper.bind(indicator, mvpMain);
        mvpMain.setAdapter(adapter);
    }

}
