/*
 * Collects two inputs, an id field and a phone field, for binding or changing a bank card, and
 * passes them to BindBankCardPresenter. initViews creates and attaches the presenter and hands it
 * the intent. It wires both fields to the same input check and the two buttons to submit and
 * checkBank, then prefills the user's masked name and phone. The BindBankCardView methods change
 * the next button background, show and hide a loading dialog, and close the screen on success.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.BindBankCardPresenter;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.view.BindBankCardView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

public class BindBankCardActivity extends BaseActivity implements BindBankCardView, TitleBar.TitleBarClickListener {

    public static final String TAG = BindBankCardActivity.class.getSimpleName();

    private BindBankCardPresenter presenter;
    private LoadingDialog loadingDialog;

    @BindView(R.id.bind_bank_card_title)
    TitleBar mTitleBar;
    @BindView(R.id.bind_bank_card_check_bank)
    TextView mCheckBank;
    @BindView(R.id.bind_bank_card_next)
    TextView mNext;
    @BindView(R.id.bind_bank_card_name)
    TextView mNameTextView;
    @BindView(R.id.bind_bank_card_id_edit)
    EditText mIdEditText;
    @BindView(R.id.bind_bank_card_phone_edit)
    EditText mPhoneEditText;

    @Override
    public void setStatusBarColor() {

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        // The presenter must exist and be attached before the watchers and click listeners below
        // can fire.
        presenter = new BindBankCardPresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);

        // STATUS 1 selects change_bank_card; any other value, including a missing extra, selects
        // bind_bank_card.
        String title=getIntent().getIntExtra("STATUS",0)==1?getString(R.string.change_bank_card):getString(R.string.bind_bank_card);

        mTitleBar.configure(true, title, TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);

        presenter.handleIntent(getIntent());

        mIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers pass both fields, so the check always sees the current pair,
                // whichever field changed.
                presenter.checkInput(mIdEditText, mPhoneEditText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                presenter.checkInput(mIdEditText, mPhoneEditText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mNext.setOnClickListener(view -> onNextClick(view));
        mCheckBank.setOnClickListener(view -> onCheckBankClick(view));

        // Runs after the watchers are attached, so prefilling the phone already triggers
        // checkInput.
        fillUserInfo();
    }

    private void onNextClick(View v) {
        // Both values are trimmed before they are submitted.
        presenter.submit(mIdEditText.getText().toString().trim(), mPhoneEditText.getText().toString().trim());
    }

    private void onCheckBankClick(View v) {
        presenter.checkBank();
    }

    private void fillUserInfo() {

        // With no user, the name label and the phone field stay empty.
        if (UserManager.getInstance().getUser() == null) return;

        UserBean bean = UserManager.getInstance().getUser();
        String name = bean.getName();
        if (!TextUtils.isEmpty(name)) {
            // Replaces only the first character, e.g. "Lina" becomes "*ina" and a one-letter name
            // becomes "*".
            name = "*" + name.substring(1, name.length());
            mNameTextView.setText(name);
        }

        if (!TextUtils.isEmpty(bean.getPhone())) {
            mPhoneEditText.setText(bean.getPhone());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_bank_card_main;
    }

    @Override
    public String getPageTitle() {
        return "变更或绑定银行卡";
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onNetStateChanged(NetState state) {

        // A network state change only reapplies the white status bar.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void setNextBackground(int resourceId) {

        mNext.setBackgroundResource(resourceId);
    }

    /**
     * The dialog is created once and reused; it is not shown while already visible or while the
     * activity is finishing.
     */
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

        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
