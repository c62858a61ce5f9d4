/*
 * Asks the user to enter an id card value, shown under a label with their name, and hands it to
 * BindIdCardPresenter. initViews sets the title from STATUS and creates and attaches the presenter
 * with the intent. It forwards each edit and the next click to the presenter, and fills the name
 * label last. The BindIdCardView methods set the next button background, show or hide loading, and
 * finish the screen on success.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.BindIdCardPresenter;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.view.BindIdCardView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

public class BindIdCardActivity extends BaseActivity implements BindIdCardView, TitleBar.TitleBarClickListener {

    public static final String TAG = BindIdCardActivity.class.getSimpleName();

    private BindIdCardPresenter presenter;
    private LoadingDialog loadingDialog;

    @BindView(R.id.bind_id_card_title)
    TitleBar mTitleBar;
    @BindView(R.id.bind_id_card_name)
    TextView mName;
    @BindView(R.id.bind_id_card_next)
    TextView mNextView;
    @BindView(R.id.bind_id_card_edit)
    EditText mIdCardEdit;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {

        String title="";
        // STATUS defaults to 1 here, so a missing extra selects change_bank_card. A value of 2
        // selects change_get_money_psw, and any other value leaves the title empty.
        if(getIntent().getIntExtra("STATUS",1)==1){
            title=getString(R.string.change_bank_card);
        }
        else if(getIntent().getIntExtra("STATUS",1)==2){
            title=getString(R.string.change_get_money_psw);
        }

        mTitleBar.configure(true, title, TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);
        // Created and attached before the listeners, so their calls reach an attached presenter.
        presenter = new BindIdCardPresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);
        presenter.handleIntent(getIntent());

        mNextView.setOnClickListener(view -> onNextClick(view));

        mIdCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit sends the whole field trimmed, not only the changed part.
                presenter.onIdCardChanged(mIdCardEdit.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This return comes after all listeners are set, so a missing user only leaves the name
        // label unset.
        if (UserManager.getInstance().getUser() == null) return;
        UserBean bean = UserManager.getInstance().getUser();

        // The ones_id_card format string receives the user's name as its argument.
        mName.setText(String.format(getString(R.string.ones_id_card), bean.getName()));

    }

    private void onNextClick(View v) {

        presenter.verifyIdCard(mIdCardEdit.getText().toString().trim());
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_id_card_main;
    }

    @Override
    public String getPageTitle() {
        return "验证身份证";
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void onNetStateChanged(NetState state) {

    }

    @Override
    public void setNextBackground(int resourceId) {
        mNextView.setBackgroundResource(resourceId);
    }

    /**
     * The dialog is created once and reused; show is skipped while it is already showing or the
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

    @Override
    public void onSuccess() {

        finish();
    }
}
