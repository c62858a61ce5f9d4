/*
 * Shows what cancelling the current order will cost and lets the driver confirm the cancellation
 * or open the cancellation rules. initViews configures the title bar, then creates an
 * OrderCancelPresenter, gives it a callback, this view and the launching intent, and asks it to
 * load the cost. Button clicks go straight to the presenter, which answers through showCost,
 * closePage and initPage.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.GrabOrderBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.OrderCancelPresenter;
import com.galrifen.trip.driver.presenter.view.OrderCancelView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

public class OrderCancelActivity extends BaseActivity implements OrderCancelView, TitleBar.TitleBarClickListener {
    // 标题栏
    @BindView(R.id.order_cancel_title)
    public TitleBar mTitleBar;

    @BindView(R.id.order_cancel_cost)
    public TextView mCostView;

    @BindView(R.id.order_cancel_rules)
    public TextView mRulesView;

    @BindView(R.id.order_cancel_submit)
    public TextView mSubmitView;

    @Override
    public int getLayoutId() {
        return R.layout.order_cancel_main;
    }

    @Override
    public String getPageTitle() {
        return "取消订单";
    }

    public static final String TAG = "OrderCancelActivity";

    private OrderCancelPresenter presenter;
    private LoadingDialog loadingDialog;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this , R.color.white));
    }

    @Override
    public void initViews() {
        // The title bar shows a back icon and the localized cancel-order title, hides its
        // right-hand function, and reports clicks to this activity.
        mTitleBar.configure(true, getResources().getString(R.string.cancel_order), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        presenter = new OrderCancelPresenter();
        presenter.setCallback(new ActivityCallback(this));
        presenter.attachView(this);
        // The presenter receives the launching intent before loadCost is called, so loading starts
        // only after the intent has been handed over.
        presenter.handleIntent(getIntent());
        mSubmitView.setOnClickListener(v1 -> this.onSubmitClick(v1));
        mRulesView.setOnClickListener(v1 -> this.onRulesClick(v1));
        // The loaded cost comes back through showCost.
        presenter.loadCost();
    }

    private void onSubmitClick(View v) {
        presenter.cancelOrder();
    }

    private void onRulesClick(View v) {
        presenter.openRules();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when initViews never ran, so detaching is skipped.
        if(presenter == null) { return;}
        presenter.detachView(this);
    }

    @Override
    public void initPage() {
        // Resetting this page means closing it.
        finish();
    }

    @Override
    public void showCost(GrabOrderBean orderInfo, String cost) {
        // Only the formatted cost string is shown; the order passed with it is not read.
        mCostView.setText(cost);
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog exists or the page is finishing.
        if(loadingDialog != null) {
            if (!this.isFinishing()) {
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }
}
