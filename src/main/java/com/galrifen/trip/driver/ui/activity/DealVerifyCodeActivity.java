/*
 * Runs the code check that comes before the asset password is set or reset. It shows which phone
 * the code went to, collects a six-character code and passes it to a DealVerifyCodePresenter. The
 * presenter, wired in initViews, answers through the DealVerifyCodeView methods below.
 * updateConfirmButton locks or unlocks input, and the countdown callbacks control the resend link.
 * onVerifySuccess swaps the two panels and calls presenter.nextStep.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.view.DealVerifyCodeView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.DealVerifyCodePresenter;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

public class DealVerifyCodeActivity extends BaseActivity implements
    DealVerifyCodeView, TitleBar.TitleBarClickListener {

  public static final String TAG = "DealVerifyCodeActivity";

  @BindView(R.id.deal_verify_code_title)
  TitleBar mTitleBar;

  @BindView(R.id.tv_again_get_code)
  TextView mTvAgainGet;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.tv_code_tip)
  TextView mTvTip;
  @BindView(R.id.deal_verify_code_input)
  EditText mEtVerifyCodeInput;
  @BindView(R.id.deal_verify_code_next)
  TextView mTvConfirm;
  @BindView(R.id.rl1)
  RelativeLayout mRl1;
  @BindView(R.id.rl2)
  RelativeLayout mRl2;
  @BindView(R.id.tv_tips1)
  TextView mTvTips1;
  @BindView(R.id.tv_tips2)
  TextView mTvTips2;

  private DealVerifyCodePresenter presenter;

  private LoadingDialog loadingDialog;
  private InputMethodManager inputMethodManager;

  @Override
  public void setStatusBarColor() {
    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
  }

  @Override
  public void initViews() {
    String title = "";
    // The intent flag picks the title: settingPwd gives the set-password string, forgetPsw the
    // reset one, and anything else leaves the title empty.
    if (getIntent().getStringExtra("flag").equals("settingPwd")) {
      title = getResources().getString(R.string.set_asset_psw);
    } else if (getIntent().getStringExtra("flag").equals("forgetPsw")) {
      title = getResources().getString(R.string.reset_asset_psw);
    }

    mTitleBar
        .configure(true, title,
            TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
        .setLeftIconBackground(R.mipmap.fanhui)
        .setTitleColor(Color.parseColor("#333333"))
        .setBackgroundRes(R.color.white_ffffff);
    // Callback and view are attached before handleIntent is called further down.
    presenter = new DealVerifyCodePresenter();
    presenter.setActivityCallback(new ActivityCallback(this));
    presenter.attachView(this);

    mEtVerifyCodeInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        //set Confirm Button can be clicked
        if (TextUtils.isEmpty(s) || s.length() != 6) {
          mTvConfirm.setClickable(false);
          mTvConfirm.setBackgroundResource(R.drawable.shape_button_gray);
        } else {
          mTvConfirm.setClickable(true);
          mTvConfirm.setBackgroundResource(R.drawable.shape_submit_green);
        }
      }
    });

    presenter.handleIntent(getIntent());

    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // The screen starts with the keyboard down and input locked; a later updateConfirmButton(true)
    // unlocks it.
    hideKeyboard();
    updateConfirmButton(false);
  }

  protected void hideKeyboard() {
    // Skips hiding when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN. When no view
    // has focus there is no window token to pass, so nothing is hidden.
    if (getWindow().getAttributes().softInputMode !=
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      if (getCurrentFocus() != null) {
        inputMethodManager.hideSoftInputFromWindow(
            getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  @Override
  public void updateConfirmButton(boolean enabled) {
    // Each call replaces the touch listener with one that captures this call's enabled value.
    // Returning true consumes every touch, so while disabled the field cannot be tapped into.
    mEtVerifyCodeInput.setOnTouchListener((v, event) -> {
      if (!enabled) {
        return true;
      }
      return false;
    });

    // When enabled, the button follows the same six-character rule as the text watcher; when
    // disabled it is gray whatever the input holds.
    if (enabled) {
      if (TextUtils.isEmpty(mEtVerifyCodeInput.getText().toString()) || mEtVerifyCodeInput.getText().toString().length() != 6) {
        mTvConfirm.setClickable(false);
        mTvConfirm.setBackgroundResource(R.drawable.shape_button_gray);
      } else {
        mTvConfirm.setClickable(true);
        mTvConfirm.setBackgroundResource(R.drawable.shape_submit_green);
      }
    } else {
      mTvConfirm.setClickable(false);
      mTvConfirm.setBackgroundResource(R.drawable.shape_button_gray);
    }
  }

  @Override
  public void showProgressDialog() {
    if (null == loadingDialog) {
      loadingDialog = new LoadingDialog(this);
    }
    loadingDialog.setMessage(getString(R.string.loading_data));
    loadingDialog.setCanceledOnTouchOutside(false);
    // Shown only while the activity is not finishing and the dialog is not already visible.
    if (!this.isFinishing() && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override
  public void hideProgressDialog() {
    if (null != loadingDialog && !this.isFinishing() && loadingDialog
        .isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void finishActivity() {
    finish();
  }

  @Override
  public void showVerifyCodeInfo() {
    UserBean userBean = UserManager.getInstance().getUser();
    // The number comes from the current user in UserManager, appended to the had_send string.
    mTvPhone.setText(getString(R.string.had_send) + userBean.getPhone());

    mTvConfirm.setText(getResources().getString(R.string.next_step));

    mTvConfirm.setClickable(false);

    // Re-applies the six-character rule, since the input may already hold a code when this is
    // called.
    if (mEtVerifyCodeInput.getText().toString().length() == 6) {
      mTvConfirm.setClickable(true);
      mTvConfirm.setBackgroundResource(R.drawable.shape_submit_green);
    } else {
      mTvConfirm.setClickable(false);
      mTvConfirm.setBackgroundResource(R.drawable.shape_button_gray);
    }
  }

  @OnClick({R.id.tv_again_get_code, R.id.deal_verify_code_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      //send code again
      case R.id.tv_again_get_code:
        // Resending hides both tips and empties the input first, which also grays the confirm
        // button through the text watcher.
        mTvTips1.setVisibility(View.GONE);
        mTvTips2.setVisibility(View.GONE);
        mEtVerifyCodeInput.setText("");
        presenter.requestVerifyCode();
        break;
      case R.id.deal_verify_code_next:
        // Sends the current text to the presenter for checking.
        presenter.checkVerifyCode(mEtVerifyCodeInput.getText().toString());
        break;
    }
  }

  @Override
  public void onCountdownTick(long time) {
    // time is divided by 1000 with integer division, so 59500 shows as 59. The link is also made
    // unclickable while the countdown runs.
    mTvAgainGet.setText(String.format(getString(R.string.regain_second), time / 1000 + ""));
    mTvAgainGet.setTextColor(getResources().getColor(R.color.gray_303233));
    mTvAgainGet.setClickable(false);
    mTvAgainGet.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
  }

  @Override
  public void onCountdownFinish() {
    // Restores the clickable resend link with the regain text once the countdown ends.
    mTvAgainGet.setTextColor(getResources().getColor(R.color.gray_303234));
    mTvAgainGet.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    mTvAgainGet.setText(getResources().getString(R.string.regain));
    mTvAgainGet.setClickable(true);
  }

  @Override
  public void showLoadingState(NetState state) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.deal_verify_code_main;
  }

  @Override
  public void initPage() {
    finish();
  }

  @Override
  public void onVerifySuccess() {
    // Hides the code panel rl1 and shows rl2 before moving on with presenter.nextStep.
    mRl1.setVisibility(View.GONE);
    mRl2.setVisibility(View.VISIBLE);
    presenter.nextStep();
  }

  @Override
  public String getVerifyCode() {
    // Gives the presenter the live input text, unlike checkVerifyCode, which receives it as an
    // argument.
    return mEtVerifyCodeInput.getText().toString();
  }


  @Override
  public void onRightClick() {

  }

  @Override
  public String getPageTitle() {
    return "交易所验证码";
  }
}
