/*
 * Shows the settings screen and acts as the view side of SettingPresenter. Clicks are forwarded to
 * the presenter, and the presenter calls back to toggle keep-screen-on, show or hide dialogs and
 * report download progress. initView creates and attaches the presenter, and the click handlers
 * and dialog buttons rely on it being there. An update prompt comes in two kinds: the plain one
 * can be dismissed, while the forced one quits the app on cancel or back. A shake detector,
 * started in onResume and stopped in onPause, uploads the log tagged with the driver id.
 */
package com.galrifen.trip.driver.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.view.SettingView;
import com.galrifen.trip.driver.presenter.join.SettingPresenter;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.utils.ShakeListener;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.ConfirmDialog2;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.galrifen.trip.driver.ui.dialog.UpdateDialog;
import com.wenming.library.LogReport;

public class SettingActivity extends BaseActivity implements SettingView,
		TitleBar.TitleBarClickListener {

	public static final String TAG = "SettingActivity";

	@BindView(R.id.setting_title) public TitleBar mTitleBar;
	/**屏幕常亮*/
	@BindView(R.id.setting_screen_on) public TextView mScreenOnView;
	/**多语言设置*/
	@BindView(R.id.setting_multiple_language) public RelativeLayout mMutipleLanguageView;
	/**意见反馈*/
	@BindView(R.id.setting_suggestion) public RelativeLayout mSuggestionView;
	/**检查版本*/
	@BindView(R.id.setting_checkVersion) public RelativeLayout mCheckVersionView;
	/**登出*/
	@BindView(R.id.setting_logout) public TextView mLogoutView;
	/**版本号*/
	@BindView(R.id.setting_version)public TextView mVersionView;
	private SettingPresenter presenter;

	@Override
	public int getLayoutId() {
		return R.layout.setting_main;
	}

	@Override
	public String getPageName() {
		return "设置";
	}

	@Override
	public void initView() {
		mTitleBar.configure(true, getResources().getString(R.string.set), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
				.setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);
		presenter = new SettingPresenter();
		presenter.setActivityCallback(new ActivityCallback(this));
		presenter.attachView(this);
		mScreenOnView.setOnClickListener(view -> onScreenOnClick(view));
		mMutipleLanguageView.setOnClickListener(view -> onMultiLanguageClick(view));
		mSuggestionView.setOnClickListener(view -> onSuggestionClick(view));
		mLogoutView.setOnClickListener(view -> onLogoutClick(view));
		// The version string resource is a format pattern that is filled with the app's version
		// name.
		mVersionView.setText(String.format(getResources().getString(R.string.setting_version), TApp.getInstance().getVersionName()));
		mCheckVersionView.setOnClickListener(view -> onCheckVersionClick(view));

		shakeDetector = new ShakeListener(this);
		// A shake on this screen uploads the log; onResume and onPause decide when detection runs.
		shakeDetector.setOnShakeListener(() -> uploadLog());
	}

	@Override
	public void initData() {
	}

	@Override
	public void setStatusBar() {
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));

	}

	@Override
	public void onTitleBackClick() {
		finish();
	}

	private void onScreenOnClick(View view){
		presenter.switchScreenOn();
	}
	private void onMultiLanguageClick(View view){
		presenter.openLanguageSetting();
	}
	private void onSuggestionClick(View view){
		presenter.openSuggestion();
	}
	private void onLogoutClick(View view){
		presenter.requestLogout();
	}
	private void onCheckVersionClick(View view){
		presenter.checkVersion();
	}

	@Override
	public void setScreenOn(boolean isScreenOn){
		// The window flag and the button image change together, so the icon matches whatever state
		// was last set through this method.
		if (isScreenOn){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mScreenOnView.setBackgroundResource(R.mipmap.btn_select);
		}else{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mScreenOnView.setBackgroundResource(R.mipmap.btn_not_select);
		}
	}

	private ConfirmDialog2 exitDialog;
	/**
	 * 显示退出弹窗
	 */
	@Override
	public void showExitDialog() {
		// The dialog is built once and reused; later calls only show it again.
		if(exitDialog == null){
			exitDialog = new ConfirmDialog2(this);
			exitDialog.setContent(getString(R.string.exit_or_not))
					.setCancelText(getString(R.string.cancel))
					.setConfirmText(getString(R.string.confirm))
					.setListener(new ConfirmDialog2.BankInputListener() {
						@Override
						public void onCancel() {
							exitDialog.cancel();
						}

						@Override
						public void onConfirm() {
							// Logout happens only on confirm, before the dialog closes.
							presenter.logout();
							exitDialog.cancel();
						}
					});
		}
		// Showing is skipped while the activity is finishing or the dialog is already up, so
		// repeated calls do not stack windows.
		if(!isFinishing() && !exitDialog.isShowing()){
			exitDialog.show();
		}
	}
	private LoadingDialog loadingDialog;
	/**
	 * 显示加载弹窗
	 */
	@Override
	public void showLoading() {
		if(loadingDialog == null){
			loadingDialog = new LoadingDialog(this);
		}
		// The text and the outside-touch setting are applied on every call, even when the dialog
		// is reused.
		loadingDialog.setLoadingText(getString(R.string.loading_data));
		loadingDialog.setCanceledOnTouchOutside(false);
		if (!isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏加载弹窗
	 */
	@Override
	public void hideLoading() {
		// Does nothing if showLoading never ran or the dialog is already gone.
		if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private ProgressDialog downloadDialog;
	@Override
	public void hideDownloadDialog(){
		if (downloadDialog != null && downloadDialog.isShowing() && !isFinishing()){
			downloadDialog.dismiss();
		}
	}

	/** 隐藏退出按钮 */
	@Override
	public void hideLogoutButton() {
		mLogoutView.setVisibility(View.GONE);
	}

	@Override
	public void showUpdateDialog(String message, final String url) {
		// A new dialog is built for each prompt, and no field keeps a reference to it.
		final UpdateDialog dialog = new UpdateDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener((di, i, key) -> onUpdateKeyBack(di, i, key));
		dialog.setListener(new UpdateDialog.UpdateDialogListener() {
			@Override
			public void onConfirm() {
				// A null or empty url keeps the dialog open and shows a toast instead of starting
				// a download.
				if(url != null && !url.equals("")){
					presenter.downloadApk(url);
					dialog.dismiss();
				}else{
					Toast.makeText(SettingActivity.this,"url error",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.setCancelText(getString(R.string.next_time_say));
		dialog.setConfirmText(getString(R.string.update));
		dialog.setContent(message);
	}

	/**
	 * The back key is consumed; its release (repeat count 0) closes the dialog and is passed to
	 * the activity.
	 */
	private boolean onUpdateKeyBack(DialogInterface dialog, int keyCode, KeyEvent key) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (key.getAction() == KeyEvent.ACTION_UP && key.getRepeatCount() == 0) {
				// 在这里执行返回键的逻辑代码
				dialog.dismiss();
				onBackPressed();
			}
			return true;
		}
		return false;
	}

	@Override
	public void showForceUpdateDialog(String message, final String url) {
		// Works like showUpdateDialog, except that cancel and back both quit the app through TApp,
		// which leaves the user only the choice to update or leave.
		final UpdateDialog dialog = new UpdateDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener((di, i, key) -> onForceUpdateKeyBack(di, i, key));
		dialog.setListener(new UpdateDialog.UpdateDialogListener() {
			@Override
			public void onConfirm() {
				if(url != null&& !url.equals("")){
					presenter.downloadApk(url);
					dialog.dismiss();
				}else{
					Toast.makeText(SettingActivity.this,"url error",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
				TApp.getInstance().exitApp();
			}
		});
		dialog.show();
		dialog.setContent(message);
		dialog.setConfirmText(getString(R.string.update));
		dialog.setCancelText(getString(R.string.exit_app));
	}

	/**
	 * Like onUpdateKeyBack, it consumes every back event, but the first release closes the dialog
	 * and exits the app instead of leaving the screen.
	 */
	private boolean onForceUpdateKeyBack(DialogInterface dialog, int keyCode, KeyEvent key) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (key.getAction() == KeyEvent.ACTION_UP && key.getRepeatCount() == 0) {
				// 在这里执行返回键的逻辑代码
				dialog.dismiss();
				TApp.getInstance().exitApp();
			}
			return true;
		}
		return false;
	}

	@Override
	public void showDownloadDialog() {
		// A new ProgressDialog replaces any earlier one, and setDownloadMax and
		// setDownloadProgress write to the latest instance.
		downloadDialog = new ProgressDialog(SettingActivity.this);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setTitle(getString(R.string.quantum_driver_download));
		downloadDialog.setMessage(getString(R.string.downloading));
		downloadDialog.setIcon(R.drawable.ic_launcher);
		downloadDialog.setIndeterminate(false);
		downloadDialog.setCancelable(true);
		downloadDialog.show();
	}

	@Override
	public void onNetStateChanged(NetState newState) {
	}

	@Override
	public void setDownloadMax(long max) {
		// Uses downloadDialog directly, so showDownloadDialog must run first; the long max is cast
		// to int, as progress is below.
		downloadDialog.setMax((int) max);
	}

	@Override
	public void setDownloadProgress(long progress) {
		// Progress updates that arrive after the dialog is gone are dropped.
		if (downloadDialog != null && downloadDialog.isShowing()){
			downloadDialog.setProgress((int) progress);
		}
	}

	private void uploadLog() {
		// The driver id is turned into text by string concatenation and serves as the report's
		// user tag.
		LogReport.getInstance().setUser(UserManager.getInstance().getUserInfo().getDriverId()+"");
		LogReport.getInstance().upload(SettingActivity.this);
	}

	private ShakeListener shakeDetector;

	@Override
	protected void onPause() {
		super.onPause();
		// Detection runs only while the screen is in the foreground; the null checks cover a pause
		// or resume before initView has created the detector.
		if(shakeDetector != null) {
			shakeDetector.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(shakeDetector != null) {
			shakeDetector.start();
		}
	}

}
