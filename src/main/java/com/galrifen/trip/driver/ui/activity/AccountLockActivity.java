/*
 * Shows the account-lock page and passes the user's tap on the next button to an
 * AccountLockPresenter. initViews styles the title bar, then creates the presenter, gives it an
 * ActivityCallback and attaches this activity as its view. Only after that does it wire the
 * button, so a click reaches a presenter that is already set up. Both presenter callbacks used
 * here, initPage and close, just finish the page.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.view.AccountLockView;
import com.galrifen.trip.driver.presenter.join.AccountLockPresenter;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class AccountLockActivity extends BaseActivity implements AccountLockView, TitleBar.TitleBarClickListener {

    @BindView(R.id.account_lock_title)
    TitleBar mTitleBar;

    @BindView(R.id.account_lock_next)
    TextView mNext;

    private AccountLockPresenter presenter;

    public static final String TAG = "AccountLockActivity";

    @Override
    public int getLayoutId() {
        return R.layout.account_lock_main;
    }

    @Override
    public String getPageTitle() {
        return "账户锁定";
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        // The bar is configured with an empty title string and the FUNCTION_GONE type, and this
        // activity is its click listener.
        mTitleBar.configure(true, "", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        presenter = new AccountLockPresenter();
        presenter.setCallback(new ActivityCallback(this));
        presenter.attachView(this);

        mNext.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View view) {
        presenter.submit();
    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * This page ignores network state changes.
     */
    @Override
    public void onNetStateChanged(NetState netState) {

    }

    /**
     * No action is tied to the title bar's right side.
     */
    @Override
    public void onRightClick() {

    }
}
