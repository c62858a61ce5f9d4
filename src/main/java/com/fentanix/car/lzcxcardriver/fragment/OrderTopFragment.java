/*
 * Builds a two-page ranking screen: tabs from a string array drive a ViewPager holding two
 * OrderTopItemFragment pages, and text labels show the city and yesterday's date. The title bar's
 * right action switches the date label and title to a seven-day range. The left image either
 * switches back to yesterday's view or finishes the activity. The private flag key records which
 * view is showing and is shared by both handlers. A static flag picks one of two fixed messages
 * and flips on every initView, so successive screens alternate.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.FragmentPagerAdapter;

import app.order.util.ThrottledClickListener;
import com.belletor.im.R;
import com.fentanix.car.lzcxcardriver.APP;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import app.util.DensityUtils;
import app.common.util.DateUtils;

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
 * 功能描述:排行榜
 */
public class OrderTopFragment extends BaseFragment {
    /**
     * Views are filled in by OrderTopFragment_ViewBinding and set back to null by its unbind,
     * which is why the tab click handler checks mvp before using it.
     */
    @BindView(com.galrifen.trip.driver.R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(com.galrifen.trip.driver.R.id.mtv_top)
    public TextView mtvTop;
    @BindView(com.galrifen.trip.driver.R.id.vline)
    public View vline;
    @BindView(com.galrifen.trip.driver.R.id.mv_tag)
    public View mvTag;
    @BindView(com.galrifen.trip.driver.R.id.mtv_date)
    public TextView mtvDate;
    @BindView(com.galrifen.trip.driver.R.id.mtv_city)
    public TextView mtvCity;
    @BindView(com.galrifen.trip.driver.R.id.indicator)
    public MagicIndicator indicator;
    @BindView(com.galrifen.trip.driver.R.id.mvp)
    public ViewPager mvp;
    @BindView(com.galrifen.trip.driver.R.id.mtv_you_order)
    public TextView mtvYouOrder;
    /**
     * Static, so it is shared by every instance and survives this fragment. Example: it starts
     * false, so the first initView shows span3 and sets it true, and the next initView shows span1
     * and sets it false again.
     */
    public static boolean showAltText = false;
    /**
     * Holds the pre-built pages that the pager adapter hands out by position; its size is the
     * adapter's page count.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public OrderTopFragment() {
        // Required empty public constructor
    }

    public static OrderTopFragment newInstance() {
        return new OrderTopFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // The location lookup is repeated for each access; both null checks leave the city label
        // unset when there is no location or no city. replace strips every occurrence of that
        // character, not only a trailing one.
        if (APP.updateLocation(null) != null) {
            if (APP.updateLocation(null).getCity() != null) {
                mtvCity.setText(String.format("城市：%s", APP.updateLocation(null).getCity().replace("市", "")));
            }
        }
        // 24 * 60 * 60 * 1000 = 86,400,000 ms is one day, so the label shows yesterday in
        // yyyy/MM/dd; the product fits in an int.
        mtvDate.setText(String.format("日期：%s", DateUtils.format(System.currentTimeMillis() - 24 * 60 * 60 * 1000, "yyyy/MM/dd")));
        // The tab count and offscreen limit come from this array, while the page count comes from
        // fragments, so the array and the two added pages must stay the same length.
        final String[] titles = getResources().getStringArray(R.array.ordertopitem);
        // Uses the child fragment manager so the pages are nested in this fragment. Behavior 0 is
        // the legacy user-visible-hint mode. getItem returns the instance created below rather
        // than building a new one.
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
        // Type 0 and type 1 only change which column header the page shows.
        fragments.add(OrderTopItemFragment.newInstance(0));
        fragments.add(OrderTopItemFragment.newInstance(1));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs evenly over the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline as wide as the whole title; its 2dp height
                // is converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(DensityUtils.dpToPx(2.0F));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.appyellow2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Switches between the grey normal color and the yellow selected color. Background
                // resource 0 removes any background.
                SimplePagerTitleView colorTransitionPagerTitleView = new SimplePagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.appyellow2));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setBackgroundResource(0);
                colorTransitionPagerTitleView.setTextSize(15);
                // Tapping a tab moves the pager to that index; the null check covers taps that
                // arrive after the views were unbound.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    if (mvp != null) {
                        mvp.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        // The navigator is attached first, then ViewPagerHelper forwards the pager's scroll and
        // selection events to the indicator, and finally the adapter supplies the pages.
        indicator.setNavigator(commonNavigator);
        // The limit equals the tab count, so with two tabs both pages stay alive while swiping and
        // are not rebuilt.
        mvp.setOffscreenPageLimit(titles.length);
        ViewPagerHelper.bind(indicator, mvp);
        mvp.setAdapter(adapter);
        mtitlebar.setRightClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Acts only while yesterday's view is shown. It hides the right text so the switch
                // cannot be repeated until showYesterdayRanking restores it.
                if (!key) {
                    // 604,800,000 ms is seven days and still fits in an int. The label reads from
                    // seven days ago up to yesterday, both in MM/dd.
                    mtvDate.setText(String.format("日期：%s-%s", DateUtils.format(System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 7, "MM/dd"),
                            DateUtils.format(System.currentTimeMillis() - 24 * 60 * 60 * 1000, "MM/dd")));
                    mtitlebar.rightTextView.setVisibility(View.GONE);
                    key = true;
                    mtitlebar.setTitlText("过去7天排行");
                }
            }
        });
        mtitlebar.setLeftClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {

            }
        });
        // Back navigation is handled on the left image itself, through showYesterdayRanking.
        mtitlebar.leftImageView.setOnClickListener(v -> showYesterdayRanking(v));
        // Html.fromHtml turns the font tags into colored spans; the order count inside span3 is
        // fixed text.
        final Spanned span1 = Html.fromHtml("恭喜您，您过去7日完单数<font color=#EB4B4B>成功上榜！:</font>我们会针对上榜司机给予不定期奖励，请继续保持！！");
        final Spanned span3 = Html.fromHtml("您昨日完单<font color=#FDA721>" + "28单" + ":</font>，距离上榜还有些差距，我们会针对上榜司机给予不定期奖励，请继续加油！");
        if (showAltText) {
            showAltText = false;
            mtvYouOrder.setText(span1);
        } else {
            showAltText = true;
            mtvYouOrder.setText(span3);
        }
    }


    /**
     * Binds the annotated fields to the root view from the base class and stores the Unbinder in
     * the inherited field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public View createContentView() {
        // Inflated with a null parent, so the root element's layout attributes are not resolved
        // against any container.
        return LayoutInflater.from(getContext()).inflate(com.galrifen.trip.driver.R.layout.order_top_layout, null);
    }

    /**
     * True while the seven-day view is shown and false for yesterday's view; it starts false.
     */
    private boolean key;

    /**
     * In yesterday's view this finishes the activity. In the seven-day view it restores
     * yesterday's date, the title and the right text, then clears key, so a second tap finishes
     * the activity.
     */
    private void showYesterdayRanking(View v) {
        if (!key) {
            finishActivity();

        } else {
            mtvDate.setText(String.format("日期：%s", DateUtils.format(System.currentTimeMillis() - 24 * 60 * 60 * 1000, "yyyy/MM/dd")));
            mtitlebar.rightTextView.setVisibility(View.VISIBLE);
            mtitlebar.setTitlText("昨日排行榜TOP10");
            key = false;
        }
    }

}
