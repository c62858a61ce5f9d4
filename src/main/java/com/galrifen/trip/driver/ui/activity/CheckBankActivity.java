/*
 * Shows the list of supported banks. initViews sets up the title bar and creates a
 * CheckBankPresenter. It gives the presenter an ActivityCallback and this view, then attaches the
 * BankAdapter to the list before calling loadBanks. That order means the presenter's later
 * showBankList calls already have an adapter to fill. showLoading and hideLoading share one
 * LoadingDialog, which is created the first time it is needed.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.widget.ListView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.Bank;
import com.galrifen.trip.driver.presenter.impl.CheckBankPresenter;
import com.galrifen.trip.driver.presenter.view.CheckBankView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.adapter.BankAdapter;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

import java.util.List;

public class CheckBankActivity extends BaseActivity implements CheckBankView, TitleBar.TitleBarClickListener {
    public static final String TAG = "CheckBankActivity";
    @BindView(R.id.check_bank_title)
    TitleBar mTitleBar;
    @BindView(R.id.check_bank_list)
    ListView mListView;
    private CheckBankPresenter presenter;
    private LoadingDialog loadingDialog;
    private BankAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.check_bank_main;
    }

    @Override
    public String getPageTitle() {
        return "支持银行";
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        mTitleBar.configure(true, getString(R.string.bank), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        // The presenter gets its callback and view first, and loadBanks runs last, once the
        // adapter is in place.
        presenter = new CheckBankPresenter();
        ActivityCallback callback = new ActivityCallback(this);
        presenter.setActivityCallback(callback);
        presenter.attachView(this);

        adapter = new BankAdapter(this);
        mListView.setAdapter(adapter);
        presenter.loadBanks();
    }

    @Override
    public void initPage() {
        // initPage only closes the page.
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void showBankList(List<Bank> banks) {
        // Replaces the adapter's content with the list the presenter delivers.
        adapter.setData(banks);
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused, so repeated showLoading calls never stack several
        // dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        // Skipping show while finishing keeps a dialog off a window that is going away, and the
        // isShowing check stops a second call from showing it again.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading being called before any showLoading.
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }
}
