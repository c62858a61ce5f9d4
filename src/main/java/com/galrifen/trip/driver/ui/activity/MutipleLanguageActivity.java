/*
 * Shows a language settings page with three choices and a change action in the title bar.
 * initViews sets up a MutipleLanguagePresenter with this activity as its view, wires each row to a
 * presenter select call and asks the presenter to load the current language. The title bar
 * function calls changeLanguage. The presenter talks back through setLanguage, which shows one
 * row's check image, and through the loading and close methods.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.MutipleLanguagePresenter;
import com.galrifen.trip.driver.presenter.view.MutipleLanguageView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

/**
 * @ClassName: MutipleLanguageActivity
 */
public class MutipleLanguageActivity
		extends BaseActivity
		implements MutipleLanguageView, TitleBar.TitleBarClickListener {

	public static final String TAG = "MutipleLanguageActivity";

	@BindView(R.id.mutiple_language_title)
	public TitleBar mTitleBar;
	@BindView(R.id.mutiple_language_simple_chinese)
	public RelativeLayout mSimpleChineseView;
	@BindView(R.id.mutiple_language_simple_chinese_img)
	public ImageView mSimpleChineseImgView;
	@BindView(R.id.mutiple_language_traditional_chinese)
	public RelativeLayout mTraditionalChineseView;
	@BindView(R.id.mutiple_language_traditional_chinese_img)
	public ImageView mTraditionalChineseImgView;
	@BindView(R.id.mutiple_language_english)
	public RelativeLayout mEnglishView;
	@BindView(R.id.mutiple_language_english_img)
	public ImageView mEnglishImgView;


	/**
	 * Created in initViews; every row listener and onFunctionClick use it, so they depend on
	 * initViews having run.
	 */
	private MutipleLanguagePresenter presenter;

	private LoadingDialog loadingDialog;

	@Override
	public void setStatusBarColor() {
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
	}

	@Override
	public String getPageTitle() {
		return "多语言";
	}

	@Override
	public int getLayoutId() {
		return R.layout.mutiple_language_main;
	}


	@Override
	public void initViews() {
		// The right-hand title text uses the change string in green.
		mTitleBar.configure(true, getResources().getString(R.string.mutiple_language), TitleBar.FUNCTION_TYPE.FUNCTION_TEXT, this)
				.setLeftIconBackground(R.mipmap.fanhui)
				.setTitleColor(Color.parseColor("#333333"))
				.setBackgroundRes(R.color.white_ffffff)
				.setRightTopText(getResources().getString(R.string.change))
				.setRightTopTextColor(getResources().getColor(R.color.green_00ba69))
				.setTitleTextSize(16)
		;


		presenter = new MutipleLanguagePresenter();
		presenter.setActivityCallback(new ActivityCallback(this));
		// Attached before loadLanguage below, so the presenter has a view to report the current
		// language to.
		presenter.attachView(this);
		mSimpleChineseView.setOnClickListener(this::onSimpleChineseClick);
		mEnglishView.setOnClickListener(this::onEnglishClick);
		mTraditionalChineseView.setOnClickListener(this::onTraditionalClick);
		presenter.loadLanguage();
	}


	private void onSimpleChineseClick(View view) {
		presenter.selectSimpleChinese();
	}

	private void onEnglishClick(View view) {
		presenter.selectEnglish();
	}

	private void onTraditionalClick(View view) {
		presenter.selectTraditionalChinese();
	}


	@Override
	public void initPage() {
		finish();
	}

	@Override
	public void onFunctionClick() {
		// Row taps only call the select methods; changeLanguage is called only from here.
		presenter.changeLanguage();
	}


	// 1 = simplified Chinese, 2 = English, 3 = traditional Chinese
	@Override
	public void setLanguage(int type) {
		// For 1, 2 or 3, exactly one check image ends up visible. Any other value changes nothing,
		// so the previous check stays.
		if (type == 1) {
			mSimpleChineseImgView.setVisibility(View.VISIBLE);
			mTraditionalChineseImgView.setVisibility(View.GONE);
			mEnglishImgView.setVisibility(View.GONE);
		} else if (type == 2) {
			mSimpleChineseImgView.setVisibility(View.GONE);
			mTraditionalChineseImgView.setVisibility(View.GONE);
			mEnglishImgView.setVisibility(View.VISIBLE);
		} else if (type == 3) {
			mSimpleChineseImgView.setVisibility(View.GONE);
			mTraditionalChineseImgView.setVisibility(View.VISIBLE);
			mEnglishImgView.setVisibility(View.GONE);
		}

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
		// Not shown while the activity finishes, and not shown a second time while already
		// visible.
		if (!isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void hideLoading() {
		// Does nothing before the first showLoading or once the dialog is dismissed.
		if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onNetStateChanged(NetState state) {

	}
}
