/*
 * A static page whose title bar is configured with the right-hand function hidden, and whose left
 * icon closes it through initPage. Its three rows and their status texts keep their layout
 * content, and this code changes only the title bar.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class PolicyActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.policy_title)
    TitleBar mTitleBar;
    @BindView(R.id.policy_ren)
    RelativeLayout renView;
    @BindView(R.id.policy_ren_status)
    TextView renStatusView;
    @BindView(R.id.policy_che)
    RelativeLayout cheView;
    @BindView(R.id.policy_che_status)
    TextView cheStatusView;
    @BindView(R.id.policy_xian)
    RelativeLayout xianView;
    @BindView(R.id.policy_xian_status)
    TextView xianStatusView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        //设置标题栏样式
        mTitleBar.configure(true, "合规认证",
                TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
    }

    @Override
    public void initPage() {
        // The left title-bar icon closes the page.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public String getPageTitle() {
        return null;
    }
}
