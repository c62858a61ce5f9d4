/*
 * Drives the login screen: it builds a LoginPresenter, attaches itself as that presenter's
 * LoginView, and forwards each user action to it (submit, open protocol, toggle protocol, choose
 * country). The presenter calls back into showCountry, setProtocolIcon, the loading methods and
 * closePage. The phone field's contents only recolor the submit button; the text is read again
 * when submit is pressed. The presenter exists from initViews until onDestroy detaches it.
 */
package com.galrifen.trip.driver.ui.activity;

import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CountryBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.LoginPresenter;
import com.galrifen.trip.driver.presenter.view.LoginView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

public class LoginActivity
		extends BaseActivity
		implements LoginView, TitleBar.TitleBarClickListener {

	public static final String TAG = "LoginActivity";

	@BindView(R.id.login_delong_code)
	public TextView mBelongCodeView;
	@BindView(R.id.login_delong_code_container)
	RelativeLayout mBelongCodeViewContainer;
	@BindView(R.id.login_phone)
	public EditText mPhoneView;
	@BindView(R.id.login_select_protocol)
	public ImageView mSelectProtocolView;
	@BindView(R.id.login_select_protocol_container)
	RelativeLayout mSelectProtocolViewContainer;
	@BindView(R.id.login_protocol)
	public TextView mProtocolView;
	@BindView(R.id.login_submit)
	public TextView mSubmitView;
	@BindView(R.id.login_delong_code_number)
	TextView delongViewNumber;

	/**
	 * Created in initViews and null before that, which is why onDestroy checks it.
	 */
	private LoginPresenter presenter;

	/**
	 * Created lazily by showLoading and reused for every later call.
	 */
	private LoadingDialog loadingDialog;

	@Override
	public void setStatusBarColor() {
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
	}

	@Override
	public String getPageTitle() {
		return "登录";
	}

	@Override
	public int getLayoutId() {
		return R.layout.login_main;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If initViews never ran, there is no presenter to detach.
		if (presenter == null) {
			return;
		}
		presenter.detachView(this);
	}

	@Override
	public void onFunctionClick() {

	}

	@Override
	public void initViews() {
		// The presenter gets its callback and its view before any listener is set, since every
		// click handler below calls into it.
		presenter = new LoginPresenter();
		presenter.setActivityCallback(new ActivityCallback(this));
		presenter.attachView(this);
		mPhoneView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Trimming means whitespace-only input such as "   " still counts as empty and
				// keeps the gray background. The button is only recolored, not disabled.
				if (TextUtils.isEmpty(mPhoneView.getText().toString().trim())) {
					mSubmitView.setBackgroundResource(R.drawable.shape_button_gray);
				} else {
					mSubmitView.setBackgroundResource(R.drawable.shape_button_orange_new);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mSubmitView.setOnClickListener(this::onSubmitClick);
		mProtocolView.setOnClickListener(this::onProtocolClick);
		mSelectProtocolViewContainer.setOnClickListener(this::onSelectProtocolClick);
		mBelongCodeViewContainer.setOnClickListener(view -> presenter.chooseCountry());
		// Logs out of the Hyphenate chat client, with argument true, each time the login page is
		// set up.
		EMClient.getInstance().logout(true);
	}

	private void onSubmitClick(View view) {
		// Passes the raw text without trimming, unlike the emptiness check in the text watcher.
		presenter.login(mPhoneView.getText().toString());
	}

	private void onProtocolClick(View view) {
		presenter.openProtocol();
	}

	private void onSelectProtocolClick(View view) {
		presenter.toggleProtocolSelection();
	}

	@Override
	public void initPage() {
		finish();
	}

	@Override
	public void showCountry(CountryBean country) {
		mBelongCodeView.setText(country.getCode());
		// The prefix gets a leading plus, so a prefix of 86 displays as "+86".
		delongViewNumber.setText("+" +country.getTelPrefix());
	}

	@Override
	public void setProtocolIcon(int resId) {
		mSelectProtocolView.setBackgroundResource(resId);
	}

	@Override
	public void onNetStateChanged(NetState state) {

	}

	@Override
	public void closePage() {
		finish();
	}

	@Override
	public void showLoading() {
		if (null == loadingDialog) {
			loadingDialog = new LoadingDialog(this);
		}

		loadingDialog.setMessage(getString(R.string.loading_data));
		loadingDialog.setCanceledOnTouchOutside(false);
		// Skipping while finishing keeps the dialog off a closing activity, and the isShowing
		// check stops repeated calls from showing it twice.
		if (!isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void hideLoading() {
		// Does nothing if the dialog was never created or is already hidden.
		if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
