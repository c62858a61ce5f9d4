/*
 * Sets up a screen with a title bar and a ListView. initViews creates a WeekPayPresenter, gives it
 * an ActivityCallback and attaches this activity as its view. No adapter is set on mListView here,
 * and network state changes are ignored.
 */
package com.galrifen.trip.driver.ui.activity;

import androidx.core.content.ContextCompat;
import android.widget.ListView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.impl.WeekPayPresenter;
import com.galrifen.trip.driver.presenter.view.WeekPayView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class WeekPayActivity extends BaseActivity implements WeekPayView, TitleBar.TitleBarClickListener {

	public static final String TAG = "WeekPayActivity";

	private WeekPayPresenter presenter;

	@BindView(R.id.week_pay_title)
	TitleBar mTitleBar;

	@BindView(R.id.week_pay_list)
	ListView mListView;

	@Override
	public void onNetStateChanged(NetState state) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.week_pay_main;
	}

	@Override
	public String getPageTitle() {
		return "\u672c\u5468\u4ed8\u6b3e\u91d1\u989d";
	}

	@Override
	public void setStatusBarColor() {
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
	}

	@Override
	public void initViews() {
		// The title comes from the week_pay string resource and uses the back_white icon. Unlike
		// the pages' usual styling, it sets no title colour or background.
		mTitleBar.configure(true, getString(R.string.week_pay), TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
				.setLeftIconBackground(R.mipmap.back_white);

		presenter = new WeekPayPresenter();
		// setCallback runs before attachView, the same order VerifyCodeActivity uses.
		presenter.setCallback(new ActivityCallback(this));
		presenter.attachView(this);
	}

	@Override
	public void initPage() {
		finish();
	}

	@Override
	public void onRightClick() {
	}
}
