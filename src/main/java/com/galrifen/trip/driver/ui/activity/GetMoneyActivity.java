/*
 * Withdrawal screen: shows the bound bank card, the withdrawal limit and the amount that can be
 * drawn, and sends a typed amount to the presenter. initViews styles the title bar, creates a
 * GetMoneyPresenter, attaches this activity as its view, and wires the total and next buttons.
 * Only after that does it pass the launching intent to the presenter. The presenter reports back
 * through showWalletInfo, setInputText and onWithdrawSuccess; onWithdrawSuccess, like initPage,
 * closes the screen.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BankCardBean;
import com.galrifen.trip.driver.model.bean.WalletBean;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.join.GetMoneyPresenter;
import com.galrifen.trip.driver.presenter.view.GetMoneyView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class GetMoneyActivity extends BaseActivity implements GetMoneyView, TitleBar.TitleBarClickListener {

  public static final String TAG = "GetMoneyActivity";

  /**
   * Bound fields are package-visible because GetMoneyActivity_ViewBinding assigns them directly;
   * they are null before binding and after unbind.
   */
  @BindView(R.id.get_money_title)
  TitleBar mTitleBar;

  @BindView(R.id.get_money_bank_card)
  TextView mBankCard;
  @BindView(R.id.get_money_asset_text)
  TextView mAssetText;
  @BindView(R.id.get_money_can_get)
  TextView mCanGet;
  @BindView(R.id.get_money_next)
  TextView mNext;
  @BindView(R.id.get_money_total)
  TextView mGetMoneyTotal;
  @BindView(R.id.get_money_input)
  EditText mInput;

  private GetMoneyPresenter mPresenter;

  @Override
  public int getLayoutId() {
    return R.layout.get_money_main;
  }

  @Override
  public String getPageTitle() {
    return "提现";
  }

  @Override
  public void setStatusBarColor() {
    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
  }

  @Override
  public void initViews() {
    mTitleBar.configure(true, getResources().getString(R.string.get_money),
        TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
        .setLeftIconBackground(R.mipmap.fanhui)
        .setTitleColor(Color.parseColor("#333333"))
        .setBackgroundRes(R.color.white_ffffff);

    mPresenter = new GetMoneyPresenter();
    mPresenter.setActivityCallback(new ActivityCallback(this));
    mPresenter.attachView(this);

    mGetMoneyTotal.setOnClickListener(view -> {
      onTotalClick(view);
    });
    mNext.setOnClickListener(view -> {
      onNextClick(view);
    });

    // Comes last so the presenter already has its view and callback when it acts on the intent.
    mPresenter.handleIntent(getIntent());
  }

  private void onTotalClick(View view) {
    mPresenter.fillAllAmount();
  }

  private void onNextClick(View view) {
    // Surrounding spaces are trimmed, so ' 100 ' is sent as '100' and blank input as an empty
    // string.
    mPresenter.withdraw(mInput.getText().toString().trim());
  }

  @Override
  public void initPage() {
    finish();
  }

  @Override
  public void onRightClick() {

  }

  @Override
  public void showWalletInfo(WalletBean wallet, BankCardBean bankCard) {
    mBankCard.setText(String.format(getString(R.string.last_num), wallet.getBandinfo()));
    // The limit comes from the withdrawLimit field of the TApp singleton, not from the wallet
    // passed in.
    mAssetText.setText(String.format(getString(R.string.get_money_limit), TApp.getInstance().withdrawLimit));
    // Concatenating with an empty string turns the drawable amount into text before it is
    // formatted.
    mCanGet.setText(String.format(getString(R.string.can_get_asset), wallet.getCanDrawCash() + ""));
  }

  @Override
  public void setInputText(String text) {
    mInput.setText(text);
  }

  @Override
  public void onWithdrawSuccess() {
    finish();
  }

  @Override
  public void onNetStateChanged(NetState netState) {

  }

}
