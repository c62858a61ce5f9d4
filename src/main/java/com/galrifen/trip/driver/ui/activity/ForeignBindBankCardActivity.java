/*
 * Form where a foreign driver enters name, address, city, account, bank code, bank name and a
 * birthday, then binds a bank card through ForeignBindBankCardPresenter. Each text watcher calls
 * checkInputs, which repaints the Next button green or gray. Next opens a confirm dialog, and its
 * confirm button sends the six fields to the presenter. When the intent's STATUS is "1", the
 * presenter loads the existing card and showBankCardInfo switches the screen to a read-only mode.
 * The Next button's text doubles as the mode flag: the "rewrite" string means read-only, and
 * pressing it switches back to editing.
 */
package com.galrifen.trip.driver.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BankCardInfoBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.ForeignBindBankCardPresenter;
import com.galrifen.trip.driver.presenter.view.ForeignBindBankCardView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.ConfirmDialog2;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

import java.util.Calendar;

/**
 * 外国籍司机绑定银行卡
 */

public class ForeignBindBankCardActivity extends BaseActivity implements ForeignBindBankCardView, TitleBar
        .TitleBarClickListener {
    public static final String TAG = "ForeignBindBankCardActivity";

    @BindView(R.id.foreign_bind_bank_card_title)
    TitleBar mTitleBar;
    @BindView(R.id.foreign_bind_bank_card_born_container)
    LinearLayout mBornContainer;
    @BindView(R.id.foreign_bind_bank_card_name_input)
    EditText mNameInput;
    @BindView(R.id.foreign_bind_bank_card_address_input)
    EditText mAddressInput;
    @BindView(R.id.foreign_bind_bank_card_city_input)
    EditText mCityInput;
    @BindView(R.id.foreign_bind_bank_card_account_input)
    EditText mAccountInput;
    @BindView(R.id.foreign_bind_bank_card_bank_code_input)
    EditText mBankCodeInput;
    @BindView(R.id.foreign_bind_bank_card_bank_name_input)
    EditText mBankNameInput;
    @BindView(R.id.foreign_bind_bank_card_name)
    TextView mName;
    @BindView(R.id.foreign_bind_bank_card_address)
    TextView mAddress;
    @BindView(R.id.foreign_bind_bank_card_city)
    TextView mCity;
    @BindView(R.id.foreign_bind_bank_card_account)
    TextView mAccount;
    @BindView(R.id.foreign_bind_bank_card_bank_code)
    TextView mBankCode;
    @BindView(R.id.foreign_bind_bank_card_bank_name)
    TextView mBankName;
    @BindView(R.id.foreign_bind_bank_card_day)
    TextView mDay;
    @BindView(R.id.foreign_bind_bank_card_month)
    TextView mMonth;
    @BindView(R.id.foreign_bind_bank_card_year)
    TextView mYear;
    @BindView(R.id.foreign_bind_bank_card_next)
    TextView mNext;

    /**
     * Created in initViews before the first showDate call, which needs it because showDate pushes
     * the birthday into it.
     */
    private ForeignBindBankCardPresenter presenter;
    private DatePickerDialog datePickerDialog;
    private ConfirmDialog2 confirmDialog;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.foreign_bind_bank_card_main;
    }

    @Override
    public String getPageTitle() {
        return "绑卡new";
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void initViews() {
        mTitleBar.configure(true, getResources().getString(R.string.bank_info), TitleBar
                .FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        // The callback and view are attached before any presenter call, so loadBankCardInfo and
        // setBirthday have a view to report to.
        presenter = new ForeignBindBankCardPresenter();
        presenter.setCallback(new ActivityCallback(this));
        presenter.attachView(this);

        mBornContainer.setOnClickListener(view -> onBornClick(view));
        mNext.setOnClickListener(view -> onNextClick(view));
        // Every watcher ignores checkInputs' result; the call only repaints the Next button after
        // each keystroke.
        mNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInputs();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInputs();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mCityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInputs();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mAccountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInputs();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBankNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInputs();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBankCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInputs();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The birthday starts as today's date. Calendar.MONTH is zero-based, so it is shifted by
        // one: January gives 0, and 1 is shown.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        showDate(calendar.get(Calendar.YEAR), month, day);
        // Only "1" loads the saved card; for "0" the form stays empty and editable.
        if (getIntent().getStringExtra("STATUS").equals("1")) {
            presenter.loadBankCardInfo();
        } else if (getIntent().getStringExtra("STATUS").equals("0")) {
        }

    }

    private void onBornClick(View view) {
        // In read-only mode, the birthday cannot be changed until the user presses Next to switch
        // back to editing.
        if (mNext.getText().toString().equals(getString(R.string.rewrite))) {
            return;
        }
        showDatePicker();
    }

    private void onNextClick(View view) {
        // Leaves read-only mode. It restores the inputs, sets the text to "save" and resets the
        // masked birthday to today. The button stays gray until a field changes, because
        // checkInputs is not called here.
        if (mNext.getText().toString().equals(getString(R.string.rewrite))) {
            mNext.setBackgroundResource(R.drawable.shape_button_gray);
            mNext.setText(getString(R.string.save));
            mNameInput.setVisibility(View.VISIBLE);
            mAddressInput.setVisibility(View.VISIBLE);
            mCityInput.setVisibility(View.VISIBLE);
            mAccountInput.setVisibility(View.VISIBLE);
            mBankCodeInput.setVisibility(View.VISIBLE);
            mBankNameInput.setVisibility(View.VISIBLE);
            mName.setVisibility(View.VISIBLE);
            mAddress.setVisibility(View.VISIBLE);
            mCity.setVisibility(View.VISIBLE);
            mAccount.setVisibility(View.VISIBLE);
            mBankCode.setVisibility(View.VISIBLE);
            mBankName.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            showDate(calendar.get(Calendar.YEAR), month, day);
            return;
        }
        // checkInputs both validates and repaints, so a click with any blank field only repaints
        // the button gray.
        if (checkInputs()) {
            showConfirmDialog();
        }
    }

    /**
     * The dialog is built once, starting at the date of its first creation. Later calls reuse the
     * same instance. The month is passed zero-based, as DatePickerDialog expects.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_DARK,
                    this::onDateSet,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar
                    .DAY_OF_MONTH));
        }
        if (!isFinishing() && !datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * The picker reports months zero-based; for example, 11 becomes 12 for December before
     * display.
     */
    private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        showDate(year, monthOfYear + 1, dayOfMonth);
    }

    /**
     * Expects a 1-based month. It updates the three labels and passes day, month and year as
     * strings, in that order, to the presenter.
     */
    private void showDate(int year, int month, int day) {
        mYear.setText(String.format(getString(R.string.year), year + ""));
        mMonth.setText(String.format(getString(R.string.month), month + ""));
        mDay.setText(String.format(getString(R.string.day), day + ""));
        presenter.setBirthday(day + "", month + "", year + "");
    }

    /**
     * Checks the six fields in screen order after trimming, so an all-space entry such as "   "
     * counts as empty. The first empty field turns the button gray and returns false. The birthday
     * is not checked because showDate always sets one.
     */
    private boolean checkInputs() {
        if (TextUtils.isEmpty(mNameInput.getText().toString().trim())) {
            mNext.setBackgroundResource(R.drawable.shape_button_gray);
            return false;
        }
        if (TextUtils.isEmpty(mAddressInput.getText().toString().trim())) {
            mNext.setBackgroundResource(R.drawable.shape_button_gray);
            return false;
        }
        if (TextUtils.isEmpty(mCityInput.getText().toString().trim())) {
            mNext.setBackgroundResource(R.drawable.shape_button_gray);
            return false;
        }
        if (TextUtils.isEmpty(mAccountInput.getText().toString().trim())) {
            mNext.setBackgroundResource(R.drawable.shape_button_gray);
            return false;
        }
        if (TextUtils.isEmpty(mBankCodeInput.getText().toString().trim())) {
            mNext.setBackgroundResource(R.drawable.shape_button_gray);
            return false;
        }
        if (TextUtils.isEmpty(mBankNameInput.getText().toString().trim())) {
            mNext.setBackgroundResource(R.drawable.shape_button_gray);
            return false;
        }

        mNext.setBackgroundResource(R.drawable.shape_submit_green);
        return true;
    }

    @Override
    public void initPage() {
        finish();
    }

    /**
     * The dialog is reused, but the listener is replaced on each call. The confirm branch sends
     * the untrimmed field texts, while checkInputs tested trimmed ones.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog2(this);
        }
        confirmDialog.setContent(getString(R.string.info_right));
        confirmDialog.setLeftText(getString(R.string.write));
        confirmDialog.setRightText(getString(R.string.confirm));
        confirmDialog.setListener(new ConfirmDialog2.BankInputListener() {
            @Override
            public void onLeftButtonClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onRightButtonClick() {
                confirmDialog.dismiss();
                presenter.bindBankCard(mNameInput.getText().toString(), mAddressInput.getText().toString
                        (), mCityInput.getText().toString(), mAccountInput.getText().toString
                        (), mBankCodeInput.getText().toString(), mBankNameInput.getText().toString());
            }
        });
        if (!isFinishing() && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * Enters read-only mode. It hides the inputs, fills the labels from the loaded card and masks
     * the birthday with asterisks, since no birthday is shown from the loaded data.
     */
    @Override
    public void showBankCardInfo(BankCardInfoBean bankCardInfoBean) {
        mNext.setBackgroundResource(R.drawable.shape_submit_green);
        mNext.setText(getString(R.string.rewrite));
        mNameInput.setVisibility(View.GONE);
        mAddressInput.setVisibility(View.GONE);
        mCityInput.setVisibility(View.GONE);
        mAccountInput.setVisibility(View.GONE);
        mBankCodeInput.setVisibility(View.GONE);
        mBankNameInput.setVisibility(View.GONE);
        mName.setText(bankCardInfoBean.getHolderName());
        mAddress.setText(bankCardInfoBean.getPayeeAddr());
        mCity.setText(bankCardInfoBean.getPayeeCity());
        mAccount.setText(bankCardInfoBean.getCardNo());
        mBankCode.setText(bankCardInfoBean.getInstCode());
        mBankName.setText(bankCardInfoBean.getInstName());
        mDay.setText(String.format(getString(R.string.day), "**"));
        mMonth.setText(String.format(getString(R.string.month), "**"));
        mYear.setText(String.format(getString(R.string.year), "****"));

    }

    /**
     * The dialog is created on first use and is not shown while the activity is finishing or when
     * it is already visible.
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
        // The null check covers calls made before showLoading ever ran.
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBindSuccess() {
        // RESULT_OK tells the launching screen that the card was bound.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onNetStateChanged(NetState netState) {
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(ForeignBindBankCardActivity.this, R.color.white));
    }
}
