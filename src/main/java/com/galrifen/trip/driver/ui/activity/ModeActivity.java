/*
 * Lets the user pick service modes through two toggle icons and saves the choice. On setup it
 * fetches the saved service ids from MODE_URL and marks the matching icons. Taps flip the
 * nowSelected and dataSelected flags along with their icons. Submit turns the two flags into a
 * serviceIds list and posts it to the same URL. The flags are the only record of the selection and
 * are shared by the load callback, the toggles and the submit.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.BaseResponseBean;
import com.galrifen.trip.driver.model.bean.ModeResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.manager.baidu.AnalyticsManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.squareup.okhttp.Request;

public class ModeActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

	@BindView(R.id.mode_title)
	TitleBar titleBar;
	@BindView(R.id.mode_now)
	ImageView nowView;
	@BindView(R.id.mode_data)
	ImageView dataView;
	@BindView(R.id.mode_submit)
	TextView submitView;

	/**
	 * These mirror the icons: true means btn_select is shown. Service id 1 maps to this flag and
	 * id 2 to dataSelected.
	 */
	private boolean nowSelected = false;
	private boolean dataSelected = false;
	private LoadingDialog loadingDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_mode;
	}

	@Override
	public String getPageTitle() {
		return null;
	}

	@Override
	public void onFunctionClick() {

	}

	@Override
	public void initViews() {
		titleBar.configure(true, "模式设置", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
				.setLeftIconBackground(R.mipmap.fanhui)
				.setTitleColor(Color.parseColor("#333333"))
				.setBackgroundRes(R.color.white_ffffff);
		// The load only ever sets flags to true, so it marks saved ids but never clears a choice
		// already made by a tap.
		loadServiceIds();
		nowView.setOnClickListener(this::onNowClick);
		dataView.setOnClickListener(this::onDataClick);
		submitView.setOnClickListener(this::onSubmitClick);
	}

	private void onNowClick(View view) {
		// Flag and icon change together, so submitMode sends what the user sees.
		nowSelected = !nowSelected;
		if (nowSelected) {
			nowView.setImageResource(R.mipmap.btn_select);
		} else {
			nowView.setImageResource(R.mipmap.btn_not_select);
		}
	}

	private void onDataClick(View view) {
		dataSelected = !dataSelected;
		if (dataSelected) {
			dataView.setImageResource(R.mipmap.btn_select);
		} else {
			dataView.setImageResource(R.mipmap.btn_not_select);
		}
	}

	private void onSubmitClick(View view) {
		submitMode();
	}

	private void submitMode() {
		// Only submit shows the loading dialog, and both callbacks hide it before doing anything
		// else.
		showLoading();
		// Selected service ids as a comma-separated list: 1 = now, 2 = data
		StringBuilder serviceIds = new StringBuilder();
		if (nowSelected) serviceIds.append("1");
		// With both ticked this builds "1,2"; with only data, "2"; with only now, "1"; with
		// neither, an empty string.
		if (dataSelected) {
			if (serviceIds.length() > 0) {
				serviceIds.append(",2");
			} else {
				serviceIds.append("2");
			}
		}
		OkHttpManager.post(ApiUrls.MODE_URL, new OkHttpManager.ResponseCallback<BaseResponseBean>() {
			@Override
			public void onFailure(Request request, Exception e) {
				hideLoading();
				showToast("设置失败");
			}

			@Override
			public void onSuccess(BaseResponseBean response) {
				hideLoading();
				// A null body is handled the same as a failed request.
				if (null == response) {
					showToast("设置失败");
					return;
				}

				// Code 0 counts as success: the event is announced and the page closes. Any other
				// code shows the server's message and keeps the page open for another try.
				if (response.getCode() == 0) {
					AnalyticsManager.getInstance().announce("完成设置", 1, true);
					finish();
				} else {
					showToast(response.getMsg());
				}
			}
		}, ModeActivity.class.getSimpleName(), new OkHttpManager.RequestParam("serviceIds", serviceIds.toString()));
	}

	private void loadServiceIds() {
		OkHttpManager.get(ApiUrls.MODE_URL, new OkHttpManager.ResponseCallback<ModeResponse>() {
			@Override
			public void onFailure(Request request, Exception e) {
				// A failed load leaves the flags and icons as they are.
				showToast("查询失败");
			}

			@Override
			public void onSuccess(ModeResponse response) {
				if (null == response) {
					showToast("查询失败");
					return;
				}

				if (response.getCode() == 0) {
					// A null id list leaves both flags unchanged, and applySelection ignores ids
					// other than 1 and 2.
					if (null != response.getData().getServiceIds()) {
						// peek runs applySelection on each id, and count forces the stream to be
						// traversed; the count itself is discarded.
						Stream.of(response.getData().getServiceIds())
								.peek(this::applySelection)
								.count();
					}
				} else {
					showToast(response.getMsg());
				}
			}

			private void applySelection(Integer serviceId) {
				if (serviceId == 1) {
					nowSelected = true;
					nowView.setImageResource(R.mipmap.btn_select);
				} else if (serviceId == 2) {
					dataSelected = true;
					dataView.setImageResource(R.mipmap.btn_select);
				}
			}
		}, ModeActivity.class.getSimpleName());
	}

	@Override
	public void setStatusBarColor() {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
	}

	@Override
	public void initPage() {
		finish();
	}

	public void showLoading() {
		if (null == loadingDialog) {
			loadingDialog = new LoadingDialog(this);
		}

		loadingDialog.setMessage(getString(R.string.loading_data));
		loadingDialog.setCanceledOnTouchOutside(false);
		// Not shown while the activity finishes, and not shown a second time while already
		// visible.
		if (!isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		// Does nothing if the dialog was never created or is already hidden.
		if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
