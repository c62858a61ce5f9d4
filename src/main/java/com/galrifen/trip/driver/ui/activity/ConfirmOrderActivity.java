/*
 * Shows an order's amount, currency and cost breakdown and lets the driver confirm it. initViews
 * wires a ConfirmOrderPresenter with an ActivityCallback and this view, passes it the launch
 * intent and asks it to load the order; the result comes back through showOrderInfo. Submitting
 * opens a ConfirmOrderDialog holding the presenter's confirm info. The dialog's confirm action
 * makes the presenter confirm the order, and onOrderSubmitted then closes the page. The back key
 * is ignored.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.ConfirmOrderBean;
import com.galrifen.trip.driver.presenter.impl.ConfirmOrderPresenter;
import com.galrifen.trip.driver.presenter.view.ConfirmOrderView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.MutipleCostLinear;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.ConfirmOrderDialog;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderView, TitleBar.TitleBarClickListener {
    public static final String TAG = "ConfirmOrderActivity";
    @BindView(R.id.confirm_order_title)
    public TitleBar mTitleBar;

    @BindView(R.id.confirm_order_coin)
    public TextView mCoinView;

    @BindView(R.id.confirm_order_coin_unit)
    public TextView mCoinUnitView;

    @BindView(R.id.confirm_order_submit)
    public TextView mSubmitView;

    @BindView(R.id.confirm_order_cost_type)
    public MutipleCostLinear mCostLinearView;

    private ConfirmOrderPresenter presenter;

    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.confirm_order_main;
    }

    @Override
    public String getPageTitle() {
        return "确认订单";
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        mTitleBar.configure(false, getResources().getString(R.string.confirm_order), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        presenter = new ConfirmOrderPresenter();
        ActivityCallback callback = new ActivityCallback(this);
        presenter.setActivityCallback(callback);
        presenter.attachView(this);

        presenter.parseIntent(getIntent());

        presenter.loadOrder();

        mSubmitView.setOnClickListener(view -> submitOrder(view));
    }

    /**
     * This empty override stops the back key from closing the page, which leaves onOrderSubmitted
     * and initPage as the ways out.
     */
    @Override
    public void onBackPressed() {
    }

    private void submitOrder(View v) {
        // Until the presenter has confirm info, taps on submit do nothing.
        if (presenter.getConfirmInfo() == null) {
            return;
        }
        ConfirmOrderDialog dialog = new ConfirmOrderDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        // Each tap builds a new dialog, so the isShowing check only guards this one instance. The
        // finishing check keeps the dialog off a closing window.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        // The message and the confirm listener are set after show, on the dialog already on
        // screen.
        dialog.setMessage(presenter.getConfirmInfo())
                .setOnConfirmListener(() -> finishOrder(dialog));
    }

    private void finishOrder(ConfirmOrderDialog dialog) {

        // The dialog closes as soon as confirmOrder returns; closing the page is left to
        // onOrderSubmitted.
        presenter.confirmOrder();

        dialog.dismiss();
    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showOrderInfo(ConfirmOrderBean orderBean) {
        // TextUtils.isEmpty is true for null as well as for "", so a missing amount shows as blank
        // text.
        if (TextUtils.isEmpty(orderBean.getAmount())) {
            mCoinView.setText("");
        } else {
            mCoinView.setText(orderBean.getAmount());
        }
        if (TextUtils.isEmpty(orderBean.getCurrency())) {
            mCoinUnitView.setText("");
        } else {
            mCoinUnitView.setText(orderBean.getCurrency());
        }
        // A null detail list leaves the cost view showing whatever it had before.
        if (orderBean.getDetail() != null)
            mCostLinearView.setItemList(orderBean.getDetail());
    }

    @Override
    public void onOrderSubmitted() {
        finish();
    }

    @Override
    public void showLoading() {

        // The dialog is built once and reused for every load.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading being called before any showLoading.
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }
}
