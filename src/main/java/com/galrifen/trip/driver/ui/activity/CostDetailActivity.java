/*
 * Shows the cost breakdown of one order and lets the driver start a money appeal from it. A
 * CostDetailPresenter, created and wired in initViews, reads the intent, loads the data and
 * answers through the CostDetailView callbacks below. Loading states go to the CommonLoadingView,
 * and the loaded bean fills the amount, currency, item list and service type. An appeal request
 * ends in showAppealDialog. The loading and appeal dialogs are created on first use and reused
 * afterwards.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.common.CommonLinearLayout;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CostDetailBean;
import com.galrifen.trip.driver.presenter.view.CostDetailView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.CostDetailPresenter;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.MutipleCostOptionLinear;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.galrifen.trip.driver.ui.dialog.MoneyAppealDialog;

public class CostDetailActivity extends BaseActivity implements CostDetailView,
    CommonLoadingView.LoadingRetryListener, TitleBar.TitleBarClickListener {
  public static final String TAG = "CostDetailActivity";

  @BindView(R.id.cost_detail_title)
  public TitleBar mTitleBar;

  @BindView(R.id.cost_detail_coin)
  public TextView mCostView;

  @BindView(R.id.cost_detail_coin_unit)
  public TextView mCostUnitView;

  @BindView(R.id.cost_detail_type)
  public TextView mTypeView;

  @BindView(R.id.cost_detail_loading)
  public CommonLoadingView mCommonLoadingView;

  @BindView(R.id.confirm_order_cost_type)
  public MutipleCostOptionLinear mMutipleCostOptionLinear;

  @BindView(R.id.cost_detail_top)
  public CommonLinearLayout mTopView;

  private CostDetailPresenter presenter;
  private LoadingDialog loadingDialog;
  private MoneyAppealDialog appealDialog;

  @Override
  public void setStatusBarColor() {
    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
  }

  @Override
  public void initViews() {
    mTitleBar
        .configure(true, getResources().getString(R.string.cost_detail),
            TitleBar.FUNCTION_TYPE.FUNCTION_TEXT, this)
        .setLeftIconBackground(R.mipmap.fanhui)
        .setTitleColor(Color.parseColor("#333333"))
        .setBackgroundRes(R.color.white_ffffff)
        .setRightTopText(getResources().getString(R.string.money_appeal))
        .setRightTopTextColor(Color.parseColor("#333333"))
        .setTitleTextSize(14.0F);

    // Callback, view and intent are all handed to the presenter before the first loadCostDetail
    // call, so that call starts with all three in place.
    presenter = new CostDetailPresenter();
    presenter.setActivityCallback(new ActivityCallback(this));
    presenter.attachView(this);
    presenter.handleIntent(getIntent());

    // The page starts in the LOADING state, and this activity is registered as the retry handler
    // so a failed load can be retried through retryLoad.
    mCommonLoadingView.setState(NetState.LOADING).setRetryListener(this);

    presenter.loadCostDetail();
  }

  @Override
  public void showLoadingState(NetState state) {
    mCommonLoadingView.setState(state);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cost_detail_main;
  }

  @Override
  public void initPage() {
    finish();
  }

  @Override
  public String getPageTitle() {
    return "订单明细";
  }

  /**
   * The right title text was set to the money_appeal string above, so a tap asks the presenter for
   * an appeal; the dialog itself is shown from showAppealDialog, not from here.
   */
  @Override
  public void onRightClick() {
    presenter.requestAppeal();
  }

  @Override
  public void showCostDetail(CostDetailBean bean) {
    // Reveals the top block once cost data has arrived.
    mTopView.setVisibility(View.VISIBLE);

    mCostView.setText(bean.getActualPayAmount());
    mCostUnitView.setText(bean.getCurrency());
    mMutipleCostOptionLinear.setItemList(bean.getDetail());
    // A serviceType of exactly 1 selects the real_time_order label; every other value, including
    // 0, selects wait_time_order.
    if (bean.getServiceType() == 1) {
      mTypeView.setText(getResources().getString(R.string.real_time_order));
    } else {
      mTypeView.setText(getResources().getString(R.string.wait_time_order));
    }
  }

  @Override
  public void retryLoad() {
    // Resets the indicator to LOADING before reloading, so the previous state does not stay on
    // screen during the new request.
    mCommonLoadingView.setState(NetState.LOADING);
    presenter.loadCostDetail();
  }

  @Override public void showProgressDialog() {
    if (null == loadingDialog) {
      loadingDialog = new LoadingDialog(this);
    }
    loadingDialog.setMessage(getString(R.string.loading_data));
    loadingDialog.setCanceledOnTouchOutside(false);
    // Shows only while the activity is alive and the dialog is not already up, so repeated calls
    // do not show it twice and a finishing activity gets no new window.
    if (!this.isFinishing() && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override public void hideProgressDialog() {
    if (null != loadingDialog && !this.isFinishing() && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override protected void onDestroy() {
    // The loading dialog is dismissed before super.onDestroy so its window is not left attached to
    // a destroyed activity.
    if (null != loadingDialog && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override public void showAppealDialog(SpannableStringBuilder message, String orderNo) {
    if (null == appealDialog) {
      appealDialog = new MoneyAppealDialog(this);
    }

    // The same dialog instance is reused; message and order number are replaced on each call, even
    // when it is already showing.
    appealDialog.setMessage(message).setOrderNo(orderNo);
    if (!this.isFinishing() && !appealDialog.isShowing()) {
      appealDialog.show();
    }
  }
}
