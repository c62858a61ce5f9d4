/*
 * Screen where the user enters the fund password, driven by AssetPswPresenter. initView creates
 * the presenter, gives it an ActivityCallback, attaches this view, and only then passes it the
 * launch intent. The confirm button sends the entered code to verifyPassword. The presenter
 * answers through onVerifySuccess, which closes the screen, or showWrongPassword, which reveals
 * the error text and the forget-password link.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.impl.AssetPswPresenter;
import com.galrifen.trip.driver.presenter.view.AssetPswView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class CheckAssetPswActivity extends BaseActivity implements AssetPswView, TitleBar.TitleBarClickListener {

    public static final String TAG = "CheckAssetPswActivity";
    @BindView(R.id.tv_forget_pwd) TextView mTvForgetPwd;
    @BindView(R.id.tv_input_pwd_wrong) TextView mTvWrong;
    @BindView(R.id.check_asset_psw_input) InputCodeLayout mEtInputPwd;
    @BindView(R.id.check_asset_psw_next) TextView mTvConfirm;
    @BindView(R.id.check_asset_psw_title)
    TitleBar mTitleBar;
    private AssetPswPresenter presenter;

    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public int getLayoutId() {
        return R.layout.check_asset_psw_main;
    }

    @Override
    public String getPageName() {
        return "校验资金密码页";
    }

    /**
     * Network state changes reported by the presenter are ignored on this screen.
     */
    @Override
    public void onNetStateChanged(NetState state) {

    }

    @Override
    public void onVerifySuccess() {
        this.finish();
    }

    @Override
    public void showWrongPassword(String leftCounts) {
        mTvWrong.setVisibility(View.VISIBLE);
        // leftCounts is inserted into the deal_psw_wrong format string as given.
        mTvWrong.setText(String.format(getResources().getString(R.string.deal_psw_wrong), leftCounts));
        mTvForgetPwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        mTitleBar.configure(true, getString(R.string.verify_fund_psw), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        presenter = new AssetPswPresenter();
        presenter.setCallback(new ActivityCallback(this));
        presenter.attachView(this);
        // The completion callback does nothing, so verification runs only when confirm is tapped.
        mEtInputPwd.setOnInputCompleteListener(CheckAssetPswActivity::onPasswordComplete);
        // Runs after attachView and setCallback so the presenter can already report back while it
        // reads the intent.
        presenter.handleIntent(getIntent());
        mTvForgetPwd.setOnClickListener(this::onForgetPwdClick);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void initData() {

    }

    private void onForgetPwdClick(View v) {//忘记密码
        presenter.forgetPassword();
    }

    private static void onPasswordComplete(String password) {}

    @OnClick({R.id.check_asset_psw_next})
    public void onViewClicked(View view) {
        // The id check keeps other views from triggering verification if more ids are added to the
        // click binding.
        if (view.getId() == R.id.check_asset_psw_next) {
            presenter.verifyPassword(mEtInputPwd.getCode());
        }
    }
}
