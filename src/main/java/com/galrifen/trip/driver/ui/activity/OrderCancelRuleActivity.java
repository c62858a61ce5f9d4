/*
 * Shows the order cancellation rules page, made of a title bar configured in initViews. An
 * OrderCancelRulePresenter is created and given a callback and this view; this class makes no
 * further calls to it. The presenter can close the page through initPage, which finishes it.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.OrderCancelRulePresenter;
import com.galrifen.trip.driver.presenter.view.OrderCancelRuleView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class OrderCancelRuleActivity extends BaseActivity implements OrderCancelRuleView, TitleBar.TitleBarClickListener {
    // 标题栏
    @BindView(R.id.order_cancel_rule_title)
    TitleBar mTitleBar;

    @Override
    public int getLayoutId() {
        return R.layout.order_cancel_rule_main;
    }

    @Override
    public String getPageTitle() {
        // Returns null, while OrderCancelActivity returns a fixed title.
        return null;
    }

    public static final String TAG = "OrderCancelRuleActivity";

    private OrderCancelRulePresenter presenter;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this , R.color.white));
    }

    @Override
    public void initViews() {
        // Same title bar setup as the cancel page, with the cancel-rules title and no right-hand
        // function.
        mTitleBar.configure(true, getResources().getString(R.string.cancel_rules), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        presenter = new OrderCancelRulePresenter();
        presenter.setCallback(new ActivityCallback(this));
        presenter.attachView(this);
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void initPage() {
        // Resetting this page means closing it.
        finish();
    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }
}
