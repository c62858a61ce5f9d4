/*
 * Withdrawal screen. It shows the maximum amount from the "all" extra, restricts what can be typed
 * as the amount, shows the first bound bank card, and submits a withdrawal request. initViews
 * registers with the event bus, wires the listeners and starts the rule and bank-card requests,
 * all of which share one LoadingDialog through showLoading and hideLoading. hasBankCard and
 * bankCard come from the BANK_CARDS response and decide whether submit proceeds and what is passed
 * to BankEditActivity. A successful withdrawal posts message 1035; handleMessage reacts to that
 * code by reloading the card until onDestroy unregisters.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BankCardBeanNew;
import com.galrifen.trip.driver.model.bean.BankCardBeanNewResponse;
import com.galrifen.trip.driver.model.bean.BaseResponseBean;
import com.galrifen.trip.driver.model.bean.CashGetRuleResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.otto.Subscribe;
import com.squareup.okhttp.Request;

public class CashGetActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.cash_get_title)
    TitleBar mTitleBar;
    @BindView(R.id.cash_get_bank_edit)
    TextView bankEditView;
    @BindView(R.id.cash_get_submit)
    TextView submitView;
    @BindView(R.id.cash_get_bank_name)
    TextView bankNameView;
    @BindView(R.id.cash_get_bank_number)
    TextView bankNumberView;
    @BindView(R.id.cash_get_all)
    TextView cashGetAllView;
    @BindView(R.id.cash_get_add)
    RelativeLayout getAddView;
    @BindView(R.id.cash_get_info_container)
    RelativeLayout infoView;
    @BindView(R.id.cash_get_mount)
    EditText getMountView;
    @BindView(R.id.cash_get_amount)
    TextView amountView;
    @BindView(R.id.cash_get_rule)
    TextView ruleView;

    /**
     * The first entry of the BANK_CARDS list. It is null until a response with at least one card
     * arrives, and submitWithdraw reads its id.
     */
    private BankCardBeanNew bankCard;
    /**
     * Starts true and follows each BANK_CARDS response: false when the card list comes back empty,
     * true when it holds a card. It decides whether the card is passed to BankEditActivity and
     * whether submit is allowed.
     */
    private boolean hasBankCard = true;

    /**
     * Created on first use and reused by every request on this screen.
     */
    private LoadingDialog loadingDialog;

    /**
     * The raw "all" extra, used as the label text and as the value fillAllAmount copies into the
     * input.
     */
    private String amount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_get;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void initViews() {
        EventBusManager.getInstance().register(this);
        mTitleBar.configure(true, "提现", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);

        bankEditView.setOnClickListener(this::openBankEdit);
        submitView.setOnClickListener(this::onSubmitClick);

        amount = getIntent().getStringExtra("all");

        amountView.setText("最多可提现：" + amount + "元");

        getMountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor is moved to the end after every change, so inserted text lands after
                // the existing text. Submit turns orange when non-empty and gray when empty; it
                // stays clickable either way.
                getMountView.setSelection(getMountView.getText().length());
                if (getMountView.getText().toString().length() > 0) {
                    submitView.setBackgroundResource(R.drawable.shape_button_orange_new);
                } else {
                    submitView.setBackgroundResource(R.drawable.shape_button_gray);
                }
            }
        });

        cashGetAllView.setOnClickListener(this::fillAllAmount);

        getMountView.setFilters(new InputFilter[]{new InputFilter() {
            int decimalDigits = 2;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // source is the text being inserted and dest the current content; returning null
                // accepts the insertion and "" rejects it.
                String digits = source.toString();
                String tex = dest.toString();
                // A deletion has an empty source, and returning "" lets it through unchanged.
                if (TextUtils.isEmpty(digits)) {
                    return "";
                }
                try {
                    // dest followed by source is accepted when it is a whole number from 2 to
                    // 9999; for example "12" plus "3" gives 123 and is accepted.
                    int value = Integer.parseInt(dest.toString() + source.toString());
                    if (isInRange(2, 9999, value)) return null;
                } catch (NumberFormatException e) {
                }
                // A first "." or "0" becomes "0.", so the amount never starts with a bare dot or a
                // leading zero.
                if (digits.equals(".") && tex.length() == 0) {
                    return "0.";
                } else if (digits.equals("0") && tex.length() == 0) {
                    return "0.";
                }
                try {
                    // This checks source before dest: with "9999" typed, adding "9" gives 99999,
                    // which is over 9999 and rejected.
                    int valdig = Integer.parseInt(digits + tex);
                    if (valdig > 9999) {
                        return "";
                    }
                } catch (Exception e) {
                }
                // At most two decimals: with "12.3" and the cursor at 4, 4 minus the dot index 2
                // is 2, so the digit is accepted; with "12.34", 5 minus 2 is 3, so it is rejected.
                if (tex.contains(".")) {
                    int index = dend - tex.indexOf(".");
                    if (index >= decimalDigits + 1) {
                        return "";
                    }
                }
                return null;
            }
        }});

        getAddView.setOnClickListener(this::onAddBankClick);
        loadWithdrawRule();
        loadBankCard();
        showLoading();
    }

    /**
     * Inclusive on both ends, and the bound order does not matter: isInRange(9999, 2, v) equals
     * isInRange(2, 9999, v).
     */
    private boolean isInRange(int before, int after, int value) {
        int smaller, bigger;
        if (after > before) {
            smaller = before;
            bigger = after;
        } else {
            smaller = after;
            bigger = before;
        }
        if (value >= smaller && value <= bigger) {
            return true;
        }
        return false;
    }

    /**
     * hasBankCard starts true, so a tap before the card response arrives puts a null bankCard into
     * "data".
     */
    private void openBankEdit(View view) {
        Intent intent = new Intent(this, BankEditActivity.class);
        if (hasBankCard) {
            intent.putExtra("data", bankCard);
        }
        startActivity(intent);
    }

    /**
     * Checks for an empty amount first, then for a loaded card; only when both pass is the request
     * sent.
     */
    private void onSubmitClick(View view) {
        if (TextUtils.isEmpty(getMountView.getText())) {
            Toast.makeText(TApp.getContext(), "请填写提现金额", Toast.LENGTH_SHORT).show();
            return;
        }

        if (hasBankCard && bankCard != null) {
            submitWithdraw();
        } else {
            Toast.makeText(TApp.getContext(), "请先添加银行卡", Toast.LENGTH_SHORT).show();
        }
    }

    private void fillAllAmount(View view) {
        getMountView.setText(amount);
    }

    private void onAddBankClick(View view) {
        Intent intent = new Intent(this, BankEditActivity.class);
        if (hasBankCard) {
            intent.putExtra("data", bankCard);
        }
        startActivity(intent);
    }

    /**
     * Failure only hides the dialog; the rule text changes only when the response carries data.
     */
    private void loadWithdrawRule() {
        showLoading();
        OkHttpManager.requestObject(ApiUrls.WITHDRAW_RULE, new OkHttpManager.ResponseCallback<CashGetRuleResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
            }

            @Override
            public void onSuccess(CashGetRuleResponse response) {
                hideLoading();
                if (response == null) {
                    return;
                }
                if(response.getData()!=null) {
                    ruleView.setText(response.getData().getWithdrawRule());
                }
            }
        }, WalletActivity.class.getSimpleName());
    }

    private void loadBankCard() {
        OkHttpManager.requestObject(ApiUrls.BANK_CARDS, new OkHttpManager.ResponseCallback<BankCardBeanNewResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
                Toast.makeText(TApp.getContext(), "请求出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BankCardBeanNewResponse response) {
                hideLoading();
                if (response == null) {
                    Toast.makeText(TApp.getContext(), "请求出错", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first card in the list is used; an empty or null list shows the
                // add-card row instead.
                if (response.getData() != null && response.getData().size() >= 1) {
                    hasBankCard = true;
                    getAddView.setVisibility(View.GONE);
                    infoView.setVisibility(View.VISIBLE);
                    bankCard = response.getData().get(0);
                    bankNameView.setText(bankCard.getInstName());
                    bankNumberView.setText(bankCard.getCardNo());
                } else {
                    hasBankCard = false;
                    getAddView.setVisibility(View.VISIBLE);
                    infoView.setVisibility(View.GONE);
                }
            }
        }, WalletActivity.class.getSimpleName());
    }

    /**
     * Sends the card id and the amount string as typed. Code 0 counts as success; any other code
     * shows the server message and keeps the screen open.
     */
    private void submitWithdraw() {
        showLoading();
        OkHttpManager.requestObject(ApiUrls.WITHDRAW, new OkHttpManager.ResponseCallback<BaseResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                hideLoading();
                Toast.makeText(TApp.getContext(), "请求出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponseBean response) {
                hideLoading();
                if (response == null) {
                    Toast.makeText(TApp.getContext(), "提现出错", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.getCode() != 0) {
                    Toast.makeText(TApp.getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Message message = Message.obtain();
                // 1035 is also the code handleMessage listens for.
                message.what = 1035;
                EventBusManager.getInstance().post(message);

                Toast.makeText(TApp.getContext(), "提现成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, WalletActivity.class.getSimpleName(), new OkHttpManager.RequestParam("bankCardBindID", bankCard.getId()), new OkHttpManager.RequestParam("money", getMountView.getText().toString()));
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Skips show() while finishing or already showing, so the overlapping requests started in
     * initViews display a single dialog.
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

    public void initData() {

    }

    /**
     * The dialog is dismissed before super.onDestroy so it does not outlive the window;
     * unregistering pairs with the register in initViews.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Subscribe
    public void handleMessage(Message msg) {
        // Only what 1035 is handled; it refetches the bank card.
        if (msg.what == 1035) {
            loadBankCard();
        }
    }
}
