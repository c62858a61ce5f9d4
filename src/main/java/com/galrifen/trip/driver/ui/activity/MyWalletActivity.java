/*
 * Shows the driver's bank card, fetched asynchronously from BANK_CARD_INFO, or an add row when
 * there is none. initViews registers on the event bus, sets up the title bar, shows the loading
 * dialog and starts the request. The response switches between addView and infoView and stores
 * bankCard and hasBankCard. onAddClick reads those two fields to decide whether BankEditActivity
 * gets the card as its "data" extra. A bus Message with what equal to 1035 requests the card
 * again, and the registration is removed in onDestroy.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BankCardBeanNew;
import com.galrifen.trip.driver.model.bean.BankCardBeanNewResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.otto.Subscribe;
import com.squareup.okhttp.Request;

public class MyWalletActivity extends BaseActivity implements TitleBar.TitleBarClickListener{
@BindView(R.id.my_wallet_title)
TitleBar mTitleBar;
        @BindView(R.id.my_wallet_info)
        LinearLayout infoView;
        @BindView(R.id.my_wallet_add)
        RelativeLayout addView;

@BindView(R.id.my_wallet_bank)
TextView bankView;
        @BindView(R.id.my_wallet_type)
        TextView typeView;
        @BindView(R.id.my_wallet_number)
        TextView numberView;

@BindView(R.id.my_wallet_card_number)
TextView cardNumberView;
        @BindView(R.id.my_wallet_card_name)
        TextView cardNameView;

private LoadingDialog loadingDialog;
/**
 * Starts true; only a response with no cards sets it to false.
 */
private boolean hasBankCard = true;
/**
 * Holds the first card of the last response that had one, and is what onAddClick sends to the
 * editor.
 */
private BankCardBeanNew bankCard;

@Override
public int getLayoutId() {
        return R.layout.activity_my_wallet;
        }

@Override
public String getPageTitle() {
        return null;
        }

@Override
public void initViews() {
        // Registration must come first for handleMessage to receive bus messages; onDestroy pairs
        // it with unregister.
        EventBusManager.getInstance().register(this);
        mTitleBar.configure(true, "我的银行卡", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
        .setLeftIconBackground(R.mipmap.fanhui)
        .setTitleColor(Color.parseColor("#333333"))
        .setBackgroundRes(R.color.white_ffffff);
        addView.setOnClickListener(v -> onAddClick(v));
        // The dialog is shown before the request so that either callback can close it with
        // hideLoading.
        showLoading();
        loadBankCard();
        }

private void onAddClick(View view) {
        Intent intent = new Intent(this, BankEditActivity.class);
        // The card is attached only while hasBankCard is true, so the editor receives an existing
        // card or no extra at all.
        if (hasBankCard) {
        intent.putExtra("data", bankCard);
        }
        startActivity(intent);
        }

private void loadBankCard() {
        OkHttpManager.requestAsync(ApiUrls.BANK_CARD_INFO, new OkHttpManager.ResponseCallback<BankCardBeanNewResponse>() {
@Override
public void onError(Request request, Exception e) {
                hideLoading();
                Toast.makeText(TApp.getContext(), "请求出错", Toast.LENGTH_SHORT).show();
                }

@Override
public void onResponse(BankCardBeanNewResponse response) {
                hideLoading();
                // A null response is handled like an error: a toast, with both rows left as they
                // were.
                if (response == null) {
                        Toast.makeText(TApp.getContext(), "请求出错", Toast.LENGTH_SHORT).show();
                        return;
                        }

                // A null or empty list shows the add row; otherwise only element 0 is shown, and
                // numberView and cardNumberView both get its card number.
                if (response.getData() == null || response.getData().size() < 1) {
                        hasBankCard = false;
                        addView.setVisibility(View.VISIBLE);
                        infoView.setVisibility(View.GONE);
                } else {
                        addView.setVisibility(View.GONE);
                        infoView.setVisibility(View.VISIBLE);
                        bankCard = response.getData().get(0);
                        bankView.setText(bankCard.getInstName());
                        typeView.setText(bankCard.getCardTypeName());
                        numberView.setText(bankCard.getCardNo());
                        cardNumberView.setText(bankCard.getCardNo());
                        cardNameView.setText(bankCard.getHolderName());
                        }
                }

        }, WalletActivity.class.getSimpleName());
}

@Override
public void setStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.white));
        }

@Override
public void initPage() {
        finish();
        }

@Override
public void onRightClick() {

        }

/**
 * The dialog is created once and cannot be dismissed by touching outside; it opens only while the
 * activity is not finishing and it is not already showing.
 */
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

public void hideLoading() {
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
        }
        }

@Override
protected void onDestroy() {
        // Unregistering here ends bus delivery, so handleMessage is not called on a destroyed
        // activity.
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        }

/**
 * Only what 1035 triggers a reload, and any other value is ignored; the reload skips showLoading,
 * so hideLoading in its callbacks finds nothing to dismiss.
 */
@Subscribe
public void handleMessage(Message message) {
        switch (message.what) {
        case 1035:
        loadBankCard();
        break;
        }
        }
        }
