/*
 * Shows the driver's earnings on a screen whose data comes from an EarnPresenter. initViews sets
 * up the title bar, creates the presenter, attaches the callback and this activity as its
 * EarnView, binds the row clicks and only then calls loadWallet. Results come back through
 * showLoading, hideLoading and showWallet. Row taps are passed to the presenter's open methods.
 * When the wallet has no bank info, a confirm dialog offers the same bank-card path as tapping
 * that row, and a successful result for request code 99 reloads the wallet.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrifen.trip.common.CommonLinearLayout;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.WalletBean;
import com.galrifen.trip.driver.presenter.join.EarnPresenter;
import com.galrifen.trip.driver.presenter.view.EarnView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.ConfirmDialog2;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

public class MyEarnActivity extends BaseActivity implements EarnView , TitleBar.TitleBarClickListener{

    public static final String TAG = "MyEarnActivity";

    @BindView(R.id.my_earn_title) TitleBar mTitleBar;
    @BindView(R.id.my_earn_week_text) TextView mWeekText;
    @BindView(R.id.my_earn_week_pay_text) TextView mWeekPayText;
    @BindView(R.id.my_earn_total_pay_text) TextView mTotalPayText;
    @BindView(R.id.my_earn_week_income) TextView mWeekIncome;
    @BindView(R.id.my_earn_vvs_week_income) TextView mVVSWeekIncome;
    @BindView(R.id.my_earn_week_pay) TextView mWeekPay;
    @BindView(R.id.my_earn_total_pay) TextView mTotalPay;
    @BindView(R.id.my_earn_bank_card) TextView mBankCard;

    @BindView(R.id.my_earn_week_income_container) CommonLinearLayout mWeekIncomeContainer;
    @BindView(R.id.my_earn_week_pay_container) RelativeLayout mWeekPayContainer;
    @BindView(R.id.my_earn_total_pay_container) RelativeLayout mTotalPayContainer;
    @BindView(R.id.my_earn_bank_card_container) RelativeLayout mBankCardContainer;
    @BindView(R.id.my_earn_rule_container) RelativeLayout mRuleContainer;

    /**
     * Created in initViews; the click handlers and onActivityResult use it without a null check,
     * so they rely on initViews having run first.
     */
    private EarnPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Created on first use and reused; showBankDialog sets its texts and listener again on every
     * call.
     */
    private ConfirmDialog2 bankDialog;

    @Override
    public int getLayoutId() {
        return R.layout.my_earn_main;
    }

    @Override
    public String getPageTitle() {
        return "我的收益";
    }

    @Override
    public void initViews() {
        // FUNCTION_GONE with this as listener leaves onRightClick with nothing to do, so its empty
        // body is enough.
        mTitleBar.configure(true, getResources().getString(R.string.my_earn), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);

        presenter = new EarnPresenter();
        presenter.attachCallback(new ActivityCallback(this));
        // The view is attached before loadWallet, since the presenter reports its result through
        // this activity's EarnView methods.
        presenter.attachView(this);
        bindClickListeners();
        presenter.loadWallet();
    }

    private void bindClickListeners() {
        mWeekIncomeContainer.setOnClickListener(v -> onWeekIncomeClick(v));
        mBankCardContainer.setOnClickListener(v -> onBankCardClick(v));
        mRuleContainer.setOnClickListener(v -> onRuleClick(v));
    }

    @Override
    public void initPage() {
        // initPage does nothing but close the screen.
        finish();
    }

    private void onWeekIncomeClick(View view) {
        presenter.openWeekIncome();
    }

    private void onBankCardClick(View view) {
        presenter.openBankCard();
    }

    private void onRuleClick(View view) {
        presenter.openRule();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the wallet when request 99 finishes successfully
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // The reload goes through showWallet again, so the labels refresh and the bank prompt
            // can appear again.
            presenter.loadWallet();
        }
    }

    private void showBankDialog() {
        if (bankDialog == null) {
            bankDialog = new ConfirmDialog2(this);
        }
        bankDialog.setMessage(getString(R.string.input_bank_dialog))
            .setCancelText(getString(R.string.cancel))
            .setConfirmText(getString(R.string.input_bank_info));
        bankDialog.setListener(new ConfirmDialog2.BankInputListener() {
            @Override
            public void onCancel() {
                bankDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // Confirm closes the dialog and then takes the same presenter path as tapping the
                // bank-card row.
                bankDialog.dismiss();
                presenter.openBankCard();
            }
        });
        // Both checks keep a finishing activity from opening a dialog, and keep a reload from
        // stacking a second show on a dialog that is already open.
        if (!isFinishing() && ! bankDialog.isShowing()) {
            bankDialog.show();
        }
    }

    @Override
    public void showWallet(WalletBean wallet) {
        // The same currency value is put into three format strings, so all three labels show one
        // currency.
        mWeekText.setText(String.format(getString(R.string.income_week), wallet.getCurrency()));
        mWeekPayText.setText(String.format(getString(R.string.pay_week), wallet.getCurrency()));
        mTotalPayText.setText(String.format(getString(R.string.pay_total), wallet.getCurrency()));

        // Adding an empty string turns each value into text; if a getter returns an int, passing
        // it straight in would pick the setText overload that reads it as a resource id.
        mWeekIncome.setText(wallet.getCashIncome() + "");
        mVVSWeekIncome.setText(wallet.getDataCapitalIncome() + "");
        mWeekPay.setText(wallet.getWeekRemittance() + "");

        // TextUtils.isEmpty is true for both null and "", so a missing total shows as "0" rather
        // than blank.
        if (!TextUtils.isEmpty(wallet.getTotalRemittance())) {
            mTotalPay.setText(wallet.getTotalRemittance());
        } else {
            mTotalPay.setText("0");
        }

        // With bank info the label offers to change the card; without it, the label offers to bind
        // one and the dialog opens on every such showWallet call.
        if (!TextUtils.isEmpty(wallet.getBandinfo())) {
            mBankCard.setText(String.format(getString(R.string.change_card), wallet.getBandinfo()));
        } else {
            mBankCard.setText(getString(R.string.bind_card));
            showBankDialog();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(getString(R.string.loading_data));
        // Touching outside cannot dismiss it; only hideLoading or onDestroy closes it.
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // This does nothing if the dialog was never created, is already hidden, or the activity is
        // finishing.
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A loading dialog that is still visible is dismissed before super.onDestroy, so its
        // window is not left attached to a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onNetStateChanged(NetState netState) {
        // The new net state is ignored; this only sets the status bar back to white, as
        // setStatusBarColor does.
        com.jaeger.library.StatusBarUtil.setColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onRightClick() {

    }
}
