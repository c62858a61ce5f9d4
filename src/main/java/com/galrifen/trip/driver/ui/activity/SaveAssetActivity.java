/*
 * Deposit screen: SaveAssetPresenter reads the launching intent, loads the data and pushes it back
 * through SaveAssetView as an asset string, an address and a QR code bitmap. This activity only
 * renders those values and forwards presses of the commit button to the presenter. Loading is
 * shown in one dialog that is created on first use and reused, and initPage finishes the screen.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.view.SaveAssetView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.SaveAssetPresenter;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

public class SaveAssetActivity extends BaseActivity implements SaveAssetView, TitleBar.TitleBarClickListener {

    public static final String TAG = "SaveAssetActivity";

    @BindView(R.id.save_asset_title)
    TitleBar mTitleBar;

    @BindView(R.id.save_asset_asset)
    TextView mAsset;

    @BindView(R.id.save_asset_asset_detail)
    TextView mDetail;

    @BindView(R.id.save_asset_qr_img)
    ImageView mQRImg;

    @BindView(R.id.save_asset_address)
    TextView mAddress;

    @BindView(R.id.save_asset_commit)
    TextView mCommit;

    private SaveAssetPresenter presenter;

    private LoadingDialog loadingDialog;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        mTitleBar.configure(true, getResources().getString(R.string.save_asset), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        presenter = new SaveAssetPresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);
        // handleIntent runs before loadData, so whatever the presenter takes from the intent is in
        // place before loading starts.
        presenter.handleIntent(getIntent());
        mCommit.setOnClickListener(this::onCommitClick);
        presenter.loadData();
    }

    private void onCommitClick(View v) {
        presenter.commit();
    }

    @Override
    public void initPage() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showAssetInfo(String info) {
        mAsset.setText(info);
        // The same text fills the save_asset_to_address format: for info "ABC", the string's
        // placeholder becomes ABC, so mAsset and mDetail always show the same value.
        mDetail.setText(String.format(getString(R.string.save_asset_to_address), info));
    }

    @Override
    public void showAddress(String address) {
        mAddress.setText(address);
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        mQRImg.setImageBitmap(bitmap);
    }

    @Override
    public void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        // Not showing while finishing avoids opening a window on a closing activity, and isShowing
        // prevents a second show.
        if (!this.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only when a dialog exists and is visible, so hideLoading before any
        // showLoading does nothing.
        if (null != loadingDialog && !this.isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetStateChanged(NetState currentState) {
    }

    @Override
    public String getPageTitle() {
        return "存入";
    }

    @Override
    public int getLayoutId() {
        return R.layout.save_asset_main;
    }
}
