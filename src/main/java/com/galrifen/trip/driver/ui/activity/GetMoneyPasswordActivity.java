/*
 * Screen for entering, setting or changing the withdrawal password through a code-entry view.
 * initViews picks the title from the STATUS intent extra, attaches a GetMoneyPasswordPresenter2
 * and hands it the intent. It then sends each completed code to the presenter. The presenter
 * drives the rest through the view methods: a loading dialog around requests, a failure dialog
 * with a title and message, and onPasswordSet, which closes the screen.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.join.GetMoneyPasswordPresenter2;
import com.galrifen.trip.driver.presenter.view.GetMoneyPasswordView2;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.galrifen.trip.driver.ui.dialog.PasswordDialog;

public class GetMoneyPasswordActivity extends BaseActivity
    implements GetMoneyPasswordView2, TitleBar.TitleBarClickListener {

  public static final String TAG = "GetMoneyPasswordActivity";

  @BindView(R.id.get_money_password_title)
  TitleBar mTitleBar;
  @BindView(R.id.get_money_password_input)
  InputCodeLayout mInputCodeView;

  private GetMoneyPasswordPresenter2 mPresenter;
  private PasswordDialog mPasswordDialog;
  private LoadingDialog mLoadingDialog;

  @Override
  public int getLayoutId() {
    return R.layout.get_money_password_main;
  }

  @Override
  public String getPageTitle() {
    return "操作提现密码";
  }

  @Override
  public void setStatusBarColor() {
    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
  }

  @Override
  public void initViews() {
    String content = "";
    // STATUS 1 asks for the existing password, and 0 sets a new one (0 is also the default when
    // the extra is absent). 2 changes it; any other value leaves the title empty.
    if (getIntent().getIntExtra("STATUS", 0) == 1) {
      content = getString(R.string.input_get_money_password);
    } else if (getIntent().getIntExtra("STATUS", 0) == 0) {
      content = getString(R.string.set_get_money_password);
    } else if (getIntent().getIntExtra("STATUS", 0) == 2) {
      content = getString(R.string.change_get_money_psw);
    }

    mTitleBar.configure(true, content, TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
        .setLeftIconBackground(R.mipmap.fanhui)
        .setTitleColor(Color.parseColor("#333333"))
        .setBackgroundRes(R.color.white_ffffff);

    mPresenter = new GetMoneyPasswordPresenter2();
    mPresenter.setActivityCallback(new ActivityCallback(this));
    mPresenter.attachView(this);

    mPresenter.handleIntent(getIntent());

    // The completed code string from the input view is passed on to the presenter as is.
    mInputCodeView.setOnInputCompleteListener(code -> {
      submitPassword(code);
    });
  }

  private void submitPassword(String code) {
    mPresenter.submitPassword(code);
  }

  @Override
  public void initPage() {
    finish();
  }

  @Override
  public void onRightClick() {

  }

  @Override
  public void showLoading() {
    // The dialog is made once and reused. The isShowing check keeps repeated calls from showing it
    // twice, and isFinishing stops it from appearing on a closing activity.
    if (mLoadingDialog == null) {
      mLoadingDialog = new LoadingDialog(this);
    }
    mLoadingDialog.setMessage(getString(R.string.loading_data));
    mLoadingDialog.setCanceledOnTouchOutside(false);
    if (!isFinishing() && !mLoadingDialog.isShowing()) {
      mLoadingDialog.show();
    }
  }

  @Override
  public void hideLoading() {
    // The null check covers a hideLoading call that comes before any showLoading.
    if (mLoadingDialog != null && !isFinishing() && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
  }

  @Override
  public void showErrorDialog(String title, String content) {
    // The confirm listener is set only when the dialog is first built, so it is attached exactly
    // once.
    if (mPasswordDialog == null) {
      mPasswordDialog = new PasswordDialog(this);
      mPasswordDialog.setOnConfirmListener(() -> {
        dismissErrorDialog();
      });
    }
    if (!isFinishing() && !mPasswordDialog.isShowing()) {
      mPasswordDialog.show();
    }
    // The texts and the fail icon are set after show on every call, so a dialog already on screen
    // is updated in place with the newest title and message.
    mPasswordDialog.getContentView().setText(content);
    mPasswordDialog.getTitleView().setText(title);
    mPasswordDialog.getIconView().setBackgroundResource(R.mipmap.fail);
  }

  private void dismissErrorDialog() {
    mPasswordDialog.dismiss();
  }

  @Override
  public void onPasswordSet() {
    finish();
  }

  @Override
  public void onNetStateChanged(NetState netState) {

  }

}
