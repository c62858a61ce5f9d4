/*
 * Shows a three-page full-screen introduction pager and sends the user on to LoginActivity from
 * the last page. initViews inflates one page per loop step, fills each with an image from
 * guideImages and a fixed title and content line, and hands the list to GuidePagerAdapter with a
 * circle indicator tied to the pager. Tapping the button on the final page records that the guide
 * was shown and closes this screen. The screen also closes when the event bus delivers a Message
 * whose what is 1016, so it stays registered from onCreate until onDestroy.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;
import com.galrifen.trip.driver.ui.adapter.GuidePagerAdapter;
import com.squareup.otto.Subscribe;
import com.zhouwei.indicatorview.CircleIndicatorView;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_guide_pager)
    public ViewPager mViewPager;
    @BindView(R.id.view_pager_indicator)
    public CircleIndicatorView mCirclePageIndicator;

    /**
     * initViews indexes this array with its page loop, so the array must hold at least 3 entries
     * or guideImages[i] throws.
     */
    private int[] guideImages = {R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_three};
    private GuidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        // The window feature and full-screen flag are set before super.onCreate, because
        // requestWindowFeature must run before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.guide_main;
    }

    @Override
    public String getPageTitle() {
        return "引导";
    }

    @Override
    public void initViews() {
        //初始化viewpager
        ArrayList<View> pageViews = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_guidepager, null, false);
            ImageView ivGuideTop = view.findViewById(R.id.iv_guide_top);
            TextView guide_title = view.findViewById(R.id.guide_title);
            // Narrow screens, with a width of 750 or less as ScreenUtils reports it, get title
            // size 28 instead of 36. setTextSize(float) takes scaled pixels.
            if (ScreenUtils.getScreenWidth(this) <= 750) {
                guide_title.setTextSize(28);
            } else {
                guide_title.setTextSize(36);
            }
            TextView guide_content = view.findViewById(R.id.guide_content);
            TextView button_use = view.findViewById(R.id.bt_guide_use);

            // Only the third page (i == 2) shows the button and uses this activity as its click
            // listener. On the first two pages the button stays INVISIBLE, so it still keeps its
            // space in the layout.
            if (i == 0) {
                button_use.setVisibility(View.INVISIBLE);
                guide_title.setText("抽佣比例低");
                guide_content.setText("高额收入  明细清晰");
            } else if (i == 1) {
                button_use.setVisibility(View.INVISIBLE);
                guide_title.setText("订单数量多");
                guide_content.setText("海量订单  精准推送");
            } else if (i == 2) {
                guide_title.setText("出行保障高");
                guide_content.setText("安全中心  保障安全");
                button_use.setOnClickListener(this);
                button_use.setVisibility(View.VISIBLE);
            }
            ivGuideTop.setImageResource(guideImages[i]);
            pageViews.add(view);
        }
        pagerAdapter = new GuidePagerAdapter(pageViews);
        mViewPager.setAdapter(pagerAdapter);
        mCirclePageIndicator.setUpWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View view) {
        // The login screen is started before finish so the task is not left without a screen.
        // setGuideShown stores the flag through the LanguageManager of the application instance.
        startActivity(new Intent(this, LoginActivity.class));
        LanguageManager.getInstance(TApp.getInstance()).setGuideShown(true);
        finish();
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray_303234));
    }

    @Subscribe
    public void handleMessage(Message message) {
        Bundle bundle = message.getData();
        switch (message.what) {
            // 1016 is the only code handled here, and any other message is ignored.
            case 1016:
                finish();
                break;
        }
    }
}
