/*
 * Shows a screen where the user enters a code sent to a masked phone number; its title is picked
 * by the int extra STATUS. initViews builds the title, creates and attaches a
 * BankCardVerifyCodePresenter, hands it the intent and asks it for the first code. Typing, the
 * resend button and the next button all forward to that presenter. The BankCardVerifyCodeView
 * methods further down update the countdown label, the next button background, a loading dialog
 * and a success dialog whose confirm button closes the screen.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.BankCardVerifyCodePresenter;
import com.galrifen.trip.driver.presenter.view.BankCardVerifyCodeView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.galrifen.trip.driver.ui.dialog.PasswordDialog;

public class BankCardVerifyCodeActivity extends BaseActivity implements BankCardVerifyCodeView, TitleBar.TitleBarClickListener {

    public static final String TAG = BankCardVerifyCodeActivity.class.getSimpleName();

    private BankCardVerifyCodePresenter presenter;
    private LoadingDialog loadingDialog;

    @BindView(R.id.bank_card_verify_code_title)
    TitleBar mTitleBar;
    @BindView(R.id.bank_card_verify_code_get_code_container)
    LinearLayout mSendCodeContainer;
    @BindView(R.id.bank_card_verify_code_get_code_text)
    TextView mSendCodeTextView;
    @BindView(R.id.bank_card_verify_code_phone)
    TextView mPhoneTextView;
    @BindView(R.id.bank_card_verify_code_next)
    TextView mNextView;
    @BindView(R.id.bank_card_verify_code_edit)
    EditText mCodeEditText;

    private PasswordDialog successDialog;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {

        String title="";
        // STATUS 1 selects change_bank_card, 0 or a missing extra selects bind_bank_card, and 2
        // selects change_get_money_psw; any other value leaves the title empty.
        if(getIntent().getIntExtra("STATUS",0)==1){
            title=getString(R.string.change_bank_card);
        }
        else if(getIntent().getIntExtra("STATUS",0)==0){
            title=getString(R.string.bind_bank_card);
        }
        else if(getIntent().getIntExtra("STATUS",0)==2){
            title=getString(R.string.change_get_money_psw);
        }

        mTitleBar.configure(true, title, TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);

        // The presenter is created and attached before the listeners below and the first sendCode
        // call, because all of them call into it.
        presenter = new BankCardVerifyCodePresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);
        presenter.handleIntent(getIntent());

        String phone = getIntent().getStringExtra("PHONE");
        // Keeps the first three characters and those at indices 7 to 10, so "12345678901" shows as
        // had_send followed by "123****8901". A missing PHONE extra, or one shorter than 11
        // characters, throws here.
        String secuPhone = getString(R.string.had_send)+phone.substring(0,3) +
                "****" + phone.substring(7,11);
        mPhoneTextView.setText(secuPhone);

        mSendCodeContainer.setOnClickListener(view -> onSendCodeClick(view));
        mNextView.setOnClickListener(view -> onNextClick(view));
        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and passes the whole field trimmed, not just the changed
                // part, so "12 34 " reaches the presenter as "12 34".
                presenter.onCodeChanged(mCodeEditText.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Intent intent = getIntent();
        // A missing STATUS counts as 0 and requests the first code with false. Every other status
        // passes true, as the resend button does.
        if(intent.getIntExtra("STATUS",0)==0){
            presenter.sendCode(false);
        }
        else {
            presenter.sendCode(true);
        }
    }

    private void onSendCodeClick(View v) {
        presenter.sendCode(true);
    }

    private void onNextClick(View v) {

        presenter.verifyCode(mCodeEditText.getText().toString().trim());
    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_card_verify_code_main;
    }

    @Override
    public String getPageTitle() {
        return "变更、绑定、修改发送验证码";
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void initPage() {
        // Finishes the screen. BaseActivity's own initPage is private, so this method does not
        // replace the page setup done there.
        finish();
    }

    @Override
    public void onNetStateChanged(NetState state) {

    }

    @Override
    public void setCodeCountdown(int countdown) {

        // Any positive value other than 60 shows regain_second in the countdown color, e.g. 45
        // shows it with "45". Exactly 60, zero and negatives show the plain regain text in
        // REGAIN_COLOR.
        if (countdown > 0 && countdown != 60) {
            mSendCodeTextView.setText(String.format(getString(R.string.regain_second), "" + countdown));
            mSendCodeTextView.setTextColor(BankCardVerifyCodePresenter.COUNTDOWN_COLOR);
        } else {
            mSendCodeTextView.setText(getString(R.string.regain));
            mSendCodeTextView.setTextColor(BankCardVerifyCodePresenter.REGAIN_COLOR);
        }
    }

    @Override
    public void setNextBackground(int resourceId) {

        mNextView.setBackgroundResource(resourceId);
    }

    @Override
    public void showLoading() {

        // The dialog is created on first use and then reused. The isShowing check keeps repeated
        // calls from showing it twice, and nothing is shown once the activity is finishing.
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

        // The null check covers a hide that comes before any show.
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSuccessDialog(String num) {

        // The dialog is built only once, so its message stays the num from the first call; later
        // calls only show it again.
        if (successDialog == null) {
            successDialog = new PasswordDialog(this)
                    .setIcon(R.mipmap.success)
                    .setMessage(num)
                    .setButtonText(getString(R.string.confirm))
                    .setOnConfirmListener(() -> closeSuccessDialog());
        }
        if (!isFinishing() && !successDialog.isShowing()) {
            successDialog.show();
        }
    }

    /**
     * Only reached from the dialog's confirm listener, so successDialog is already set; the screen
     * closes right after it is dismissed.
     */
    private void closeSuccessDialog() {

        successDialog.dismiss();
        finish();
    }


}
