/*
 * Collects a verification code and passes it to VerifyCodePresenter. initViews builds the
 * presenter, gives it an ActivityCallback, attaches this view and hands over the launching Intent.
 * After that, it builds the hint from presenter.getPhoneNumber(). Submit sends the current input
 * frame contents; resend clears the frame before asking the presenter to send again. The
 * overridden VerifyCodeView methods handle loading, resend text and input clearing for the
 * attached presenter, and onDestroy detaches it.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.impl.VerifyCodePresenter;
import com.galrifen.trip.driver.presenter.view.VerifyCodeView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

public class VerifyCodeActivity extends BaseActivity implements VerifyCodeView, TitleBar.TitleBarClickListener {

	public static final String TAG = "VerifyCodeActivity";

	/**
	 * Created in initViews, so it stays null if the activity is destroyed before initViews runs.
	 */
	private VerifyCodePresenter presenter;

	@BindView(R.id.verify_title)
	public TitleBar mTitleBar;

	@BindView(R.id.verify_hint)
	public TextView mHintView;

	@BindView(R.id.verify_frame)
	public InputCodeLayout mFrameView;

	@BindView(R.id.verify_resend)
	public TextView mResendView;

	@BindView(R.id.verify_submit)
	public TextView mSubmitView;

	/**
	 * Network state changes are ignored on this screen.
	 */
	@Override
	public void onNetStateChanged(NetState state) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.verify_code_main;
	}

	@Override
	public String getPageTitle() {
		return "\u9a8c\u8bc1\u7801";
	}

	@Override
	public void setStatusBarColor() {
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
	}

	@Override
	public void initViews() {
		mTitleBar.configure(true, "\u9a8c\u8bc1\u7801", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
				.setLeftIconBackground(R.mipmap.fanhui)
				.setTitleColor(Color.parseColor("#333333"))
				.setBackgroundRes(R.color.white_ffffff);

		presenter = new VerifyCodePresenter();
		presenter.setCallback(new ActivityCallback(this));
		presenter.attachView(this);
		// The Intent reaches the presenter before getPhoneNumber is read for the hint below.
		presenter.handleIntent(getIntent());

		// 设置输入框事件监听器,当完成输入后的回调
		mFrameView.setOnInputCompleteListener(code -> setSubmitBackground(code));

		// Submit and resend use method references, so each click goes through the private handlers
		// below.
		mSubmitView.setOnClickListener(this::onSubmitClick);

		mResendView.setOnClickListener(this::onResendClick);

		// 显示提示语
		mHintView.setText(getResources().getString(R.string.verify_already_send_to) + presenter.getPhoneNumber());
	}

	/**
	 * The code argument is not used; completing input only switches the submit button's
	 * background.
	 */
	private void setSubmitBackground(String code){
		mSubmitView.setBackgroundResource(R.drawable.shape_button_orange_new);
	}

	private void onSubmitClick(View view){
		// The frame is read when submit is clicked, so submitting does not depend on the
		// completion callback having fired.
		String code = mFrameView.getCode();
		presenter.submitCode(code);
	}

	private void onResendClick(View view){
		// The typed code is cleared before the presenter is asked to send a new one.
		mFrameView.clearCode();
		presenter.resendCode();
	}

	@Override
	public void initPage() {
		finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onCloseRequest() {
		finish();
	}

	@Override
	public void showResendText(String text, int color) {
		mResendView.setText(text);
		mResendView.setTextColor(color);
	}

	@Override
	public void setResendEnabled(boolean enabled) {
		mResendView.setClickable(enabled);
		mResendView.setTextColor(Color.parseColor("#6bb8c2"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// presenter is null if initViews never ran; returning early avoids a NullPointerException.
		if (presenter == null) {
			return;
		}
		presenter.detachView(this);
	}

	/**
	 * 网络加载对话框
	 */
	private LoadingDialog loadingDialog;

	@Override
	public void showLoading() {

		if(loadingDialog == null){
			loadingDialog = new LoadingDialog(this);
		}

		loadingDialog.setLoadingText(getString(R.string.loading_data));

		// Touches outside the dialog do not dismiss it.
		loadingDialog.setCanceledOnTouchOutside(false);

		//调用对话框是不是显示
		if (!isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}


	@Override
	public void hideLoading() {

		// These checks make the call do nothing if showLoading never ran, if the activity is
		// finishing, or if the dialog is already hidden.
		if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {

			loadingDialog.dismiss();
		}
	}

	@Override
	public void clearInput() {
		mFrameView.clearCode();
	}
}
