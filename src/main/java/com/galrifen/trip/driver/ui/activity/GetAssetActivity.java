/*
 * Withdrawal screen driven by GetAssetPresenter. initViews attaches the presenter, lets it read
 * the intent and then load data. The presenter reports back through showWallet, showFee, showTotal
 * and showError. Each change to the count text goes to the presenter, and Next sends the trimmed
 * address to extract. The presenter can then open the password dialog, whose confirm and close
 * actions return to the presenter, and onExtractSuccess closes the screen.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.Wallet;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.GetAssetPresenter;
import com.galrifen.trip.driver.presenter.view.GetAssetView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.galrifen.trip.driver.ui.dialog.PasswordInputDialog;

/**
 * 提币页面
 */
public class GetAssetActivity extends BaseActivity implements GetAssetView, TitleBar
        .TitleBarClickListener {
    public static final String TAG = "GetAssetActivity";

    @BindView(R.id.get_asset_address)
    EditText mAddress;
    @BindView(R.id.get_asset_count)
    TextView mCount;
    @BindView(R.id.get_asset_type)
    TextView mAssetType;
    @BindView(R.id.get_asset_price)
    TextView mPrice;
    @BindView(R.id.get_asset_wrong)
    TextView mWrong;
    @BindView(R.id.get_asset_fee)
    TextView mFee;
    @BindView(R.id.get_asset_calculate_price_1)
    TextView mCalculate1;
    @BindView(R.id.get_asset_total_price)
    TextView mTotalPrice;
    @BindView(R.id.get_asset_total_price_all)
    TextView mTotalAllPrice;
    @BindView(R.id.get_asset_calculate_price_2)
    TextView mCalculate2;
    @BindView(R.id.get_asset_commit)
    TextView mNext;
    @BindView(R.id.get_asset_title)
    TitleBar mTitleBar;

    private PasswordInputDialog passwordDialog;
    private LoadingDialog loadingDialog;
    private GetAssetPresenter presenter;
    private InputMethodManager inputMethodManager;

    @Override
    public int getLayoutId() {
        return R.layout.get_asset_main;
    }

    @Override
    public String getPageTitle() {
        return "提取";
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void initViews() {
        mTitleBar.configure(true, getResources().getString(R.string.extract), TitleBar
                .FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        presenter = new GetAssetPresenter();
        presenter.setCallback(new ActivityCallback(this));
        presenter.attachView(this);
        // The intent is parsed before loadData so the presenter has its input when loading starts.
        presenter.parseIntent(getIntent());
        initKeyboard();

        // Sends the trimmed count to the presenter on every change, which can cause showTotal,
        // showError or other view calls.
        mCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onCountChanged(mCount.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mNext.setOnClickListener(view -> onNextClick(view));
        presenter.loadData();
    }

    private void onNextClick(View view) {
        presenter.extract(mAddress.getText().toString().trim());
    }

    /**
     * The manager must be assigned before hideKeyboard runs, since hideKeyboard uses it without a
     * null check.
     */
    private void initKeyboard() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        hideKeyboard();
    }

    /**
     * Acts only when the soft input mode is not already hidden and some view has focus, because a
     * window token from the focused view is needed.
     */
    protected void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void initPage() {
        finish();
    }

    /**
     * The dialog and its listeners are created once and reused. Each call refreshes the count and
     * balance texts. When the password was wrong, the retry hint shows remainCount inserted into
     * the deal_psw_wrong format; otherwise the hint views are hidden.
     */
    @Override
    public void showPasswordDialog(String countString, String balanceString, boolean
            isPasswordWrong, String remainCount) {
        if (passwordDialog == null) {
            passwordDialog = new PasswordInputDialog(this);
            passwordDialog.setOnInputListener(password -> onPasswordConfirm(password));
            passwordDialog.setOnCloseListener(() -> onPasswordCancel());
        }
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
        }
        passwordDialog.getCountView().setText(countString);
        passwordDialog.getBalanceView().setText(balanceString);
        if (isPasswordWrong) {
            passwordDialog.getWrongContainer().setVisibility(View.VISIBLE);
            passwordDialog.getWrongHintView().setVisibility(View.VISIBLE);
            TextView textView = (TextView) passwordDialog.findViewById(R.id
                    .dialog_input_money_psw_wrong);
            textView.setText(String.format(getString(R.string.deal_psw_wrong), remainCount));
        } else {
            passwordDialog.getWrongContainer().setVisibility(View.GONE);
            passwordDialog.getWrongHintView().setVisibility(View.GONE);
        }
    }

    private void onPasswordConfirm(String password) {
        // Reads the password from the dialog's input field, not from the listener argument.
        presenter.confirmPassword(passwordDialog.getPasswordInput().getText().toString());
    }

    private void onPasswordCancel() {
        presenter.cancelPassword();
    }

    /**
     * The three strings are already formatted by the presenter and go straight into the count,
     * unit and total views.
     */
    @Override
    public void showTotal(String countString, String unitString, String totalString) {
        mTotalPrice.setText(countString);
        mTotalAllPrice.setText(unitString);
        mCalculate2.setText(totalString);
    }

    @Override
    public void showWallet(Wallet wallet, String currencyString) {
        mAssetType.setText(wallet.getCurrency());
        // Shows the fiat price directly followed by the fiat code, with no separator in between.
        mPrice.setText(wallet.getFiatPrice() + wallet.getFiat());
    }

    @Override
    public void showFee(String feeString, String currencyString) {
        mFee.setText(feeString);
        mCalculate1.setText(currencyString);
    }

    @Override
    public void showError(String error) {
        mWrong.setText(error);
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
        // The null check covers calls made before showLoading ever ran.
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onExtractSuccess() {
        finish();
    }

    @Override
    public void onNetStateChanged(NetState netState) {
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(GetAssetActivity.this, R.color.white));
    }

}
