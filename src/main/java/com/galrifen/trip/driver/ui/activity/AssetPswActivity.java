/*
 * Lets the user set or reset a transaction password by entering a code twice and then submitting
 * it through an AssetPswPresenter. The launching intent supplies mobile, code and flag, and flag
 * chooses the title. onPswInputComplete fills firstPsw and secondPsw in turn. The next button
 * compares them: a match goes to presenter.submit, and a mismatch shows a dialog that wipes both
 * entries after two seconds.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.view.AssetPswView;
import com.galrifen.trip.driver.presenter.join.AssetPswPresenter;
import app.order.util.MessageUtils;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.galrifen.trip.driver.ui.dialog.ResetPswDialog;
import com.galrifen.trip.driver.ui.dialog.SuccessDialog;

public class AssetPswActivity extends BaseActivity implements AssetPswView, TitleBar.TitleBarClickListener {

    @BindView(R.id.asset_psw_title)
    TitleBar mTitleBar;

    @BindView(R.id.asset_psw_type_text)
    TextView mTvAssetPswType;

    @BindView(R.id.asset_psw_input)
    InputCodeLayout mEtAssetPswInput;

    @BindView(R.id.asset_psw_next)
    TextView mTvPswNext;

    private String firstPsw = "";
    private String secondPsw = "";
    /**
     * Becomes true after the first entry, so the next completion is stored as the second; it goes
     * back to false after the second.
     */
    private boolean isFirstInput = false;

    public static final String TAG = "AssetPswActivity";
    private AssetPswPresenter presenter;
    private String mobile;
    private String code;
    private String flag;
    private LoadingDialog loadingDialog;
    private SuccessDialog successDialog;
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.asset_psw_main;
    }

    @Override
    public String getPageTitle() {
        return "设置交易密码";
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        mTitleBar.configure(true, getResources().getString(R.string.set_asset_psw), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);

        presenter = new AssetPswPresenter();
        presenter.setCallback(new ActivityCallback(this));
        presenter.attachView(this);

        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        flag = getIntent().getStringExtra("flag");

        // The "flag" extra must be present, since equals is called on it; any value other than
        // "settingPwd" gives the reset title.
        if(flag.equals("settingPwd")) {
            mTitleBar.setTitle(getResources().getString(R.string.set_asset_psw));
        } else {
            mTitleBar.setTitle(getResources().getString(R.string.reset_asset_psw));
        }

        mEtAssetPswInput.setOnInputCompleteListener(this::onPswInputComplete);
    }

    private void onPswInputComplete(String result) {
        // Entries alternate. After the second entry the flag is false again, so a third completion
        // overwrites firstPsw and clears the input, while secondPsw keeps its old value.
        if (!isFirstInput) {
            firstPsw = result;
            mEtAssetPswInput.clear();
            mTvAssetPswType.setText(getResources().getString(R.string.input_again));
            isFirstInput = true;
        } else {
            secondPsw = result;
            isFirstInput = false;
        }
    }

    @OnClick({R.id.asset_psw_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.asset_psw_next) {
            // Checks run in this order: nothing entered, only the first entry, a mismatch, then a
            // match. For example, 123456 followed by 123456 submits, while 123456 followed by
            // 654321 shows the reset dialog.
            if (firstPsw.equals("") && secondPsw.equals("")) {
                MessageUtils.showToast(this, getString(R.string.input_psw));
            } else if (!firstPsw.equals("") && secondPsw.equals("")) {
                MessageUtils.showToast(this, getString(R.string.right_psw));
            } else if (!firstPsw.equals(secondPsw)) {
                showResetDialog();
            } else {
                // The mobile and code from the launching intent are sent along with the confirmed
                // entry.
                presenter.submit(mobile, code, secondPsw);
            }
        }
    }

    private void showResetDialog() {
        ResetPswDialog resetPswDialog = new ResetPswDialog(this);
        resetPswDialog.show();
        // Runs 2000 ms with 1000 ms ticks; only onFinish acts, two seconds after the dialog
        // appears.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Clearing both entries sends the next tap on Next to the empty-input branch.
                // isFirstInput is already false after a second entry, so the next completion
                // counts as a first entry again.
                firstPsw = "";
                secondPsw = "";
                mEtAssetPswInput.clear();
                mTvAssetPswType.setText(getResources().getString(R.string.reset_asset_psw));
                resetPswDialog.dismiss();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from touching the input or the dialog after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showSuccess() {
        if (successDialog == null) {
            // The dialog is built once and reused, and the isFinishing check keeps it off a
            // closing page.
            successDialog = new SuccessDialog(this).setIcon(R.mipmap.success).setMessage(getString(R.string.tv_setting_success));
        }
        if (!isFinishing() && !successDialog.isShowing()) {
            successDialog.show();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void showLoading() {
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
        // Only a dialog that exists and is showing gets dismissed, so a call without an earlier
        // showLoading does nothing.
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }

    @Override
    public void onRightClick() {

    }
}
