/*
 * Screen where the driver enters the withdrawal password a second time in an InputCodeLayout. The
 * completed code goes to GetMoneyPasswordPresenter, which also reads the launching intent and
 * drives this activity through the GetMoneyPasswordView callbacks. The presenter decides when to
 * show the loading, success or failure dialogs, and calls initPage to close the screen. Each
 * dialog is built on first use and then reused. Every show call, and hideLoading, is skipped while
 * the activity is finishing.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.view.GetMoneyPasswordView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.GetMoneyPasswordPresenter;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.galrifen.trip.driver.ui.dialog.PasswordDialog;

public class RepeatGetMoneyPasswordActivity extends BaseActivity implements GetMoneyPasswordView, TitleBar.TitleBarClickListener {

    public static final String TAG = "RepeatGetMoneyPasswordActivity";

    @BindView(R.id.repeat_get_money_password_title)
    TitleBar mTitleBar;

    @BindView(R.id.repeat_get_money_password_input)
    InputCodeLayout mInputCodeView;

    private GetMoneyPasswordPresenter presenter;

    private LoadingDialog loadingDialog;

    private PasswordDialog successDialog;

    private PasswordDialog failDialog;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        String title = "";
        // STATUS defaults to 0 when absent. A value of 0 picks the set-password title, 2 picks the
        // change-password title, and any other value, such as 1, leaves the title empty.
        if (getIntent().getIntExtra("STATUS", 0) == 0) {
            title = getString(R.string.right_get_money_password);
        } else if (getIntent().getIntExtra("STATUS", 0) == 2) {
            title = getString(R.string.change_get_money_psw);
        }
        mTitleBar.configure(true, title, TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        // The presenter gets its callback and view before handleIntent, and the input listener is
        // attached last, so presenter is already assigned when a completed code arrives.
        presenter = new GetMoneyPasswordPresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);
        presenter.handleIntent(getIntent());
        mInputCodeView.setOnInputCompleteListener(this::submitCode);
    }

    private void submitCode(String s) {
        presenter.confirmPassword(s);
    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showSuccessDialog(String text) {
        // The message is fixed when the dialog is first built, so later calls reuse the first text
        // and only show the dialog again.
        if (successDialog == null) {
            successDialog = new PasswordDialog(this);
            successDialog.setButtonText(getString(R.string.confirm))
                    .setMessage(text)
                    .setIcon(R.mipmap.success)
                    .setOnConfirmListener(this::onSuccessDialogConfirm);
        }

        // Skipping show while finishing avoids opening a window on a closing activity, and the
        // isShowing check keeps a repeated call from showing it again.
        if (!this.isFinishing() && !successDialog.isShowing()){
            successDialog.show();
        }
    }

    private void onSuccessDialogConfirm() {
        successDialog.dismiss();
    }

    @Override
    public void showFailDialog() {
        if (failDialog == null){
            failDialog = new PasswordDialog(this);
            failDialog.setButtonText(getString(R.string.re_input))
                    .setMessage(getString(R.string.psw_wrong_twice))
                    .setIcon(R.mipmap.fail)
                    .setOnConfirmListener(this::dismissFailDialog);
        }
        if (!this.isFinishing() && !failDialog.isShowing()) {
            failDialog.show();
        }
    }

    private void dismissFailDialog() {
        failDialog.dismiss();
    }

    @Override
    public void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        // Message and outside-touch cancelling are reset on every call, even when the dialog
        // already exists.
        loadingDialog.setMessage(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!this.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog && !this.isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetStateChanged(NetState currentState) {
    }

    @Override
    public String getPageTitle() {
        return "确认修改提现密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.repeat_get_money_password_main;
    }
}
