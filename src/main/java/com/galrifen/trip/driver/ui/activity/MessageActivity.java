package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.adapter.SuggestPagerAdapter;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MessageActivity
 */
public class MessageActivity
		extends BaseActivity
		implements TitleBar.TitleBarClickListener {

	/**
	 * Message page with two tabs, each backed by its own MessageFragment.
	 */
	public static final String TAG = "MessageActivity";

	@BindView
	public TitleBar mTitleBar;
	@BindView
	TabLayout tabLayout;
	@BindView
	ViewPager viewPager;

	/**
	 * These lists are only appended to in initViews, so running initViews twice would double the
	 * tabs.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();

	@Override
	public void setStatusBarColor() {
		StatusBarUtil.a(this, ContextCompat.c(this, R.color.white));
	}

	@Override
	public void initViews() {
		mTitleBar.configure(true, getResources().getString(R.string.message), TitleBar.FUNCTION_TYPE.FUNCTION_IMG, this)
				.setLeftIconBackground(R.mipmap.fanhui)
				.setTitleColor(Color.parseColor("#333333"))
				.setBackgroundRes(R.color.white_ffffff)
				.setFunctionImage(R.mipmap.delete);
		// The right container is hidden after a function image was configured, and onFunctionClick
		// is left empty.
		mTitleBar.setRightContainerVisibility(View.GONE);

		// Fragments and titles are added in matching order, so index 0 is "服务通知" and index 1 is
		// "其他". Keep both lists the same length.
		fragments.add(new MessageFragment());
		fragments.add(new MessageFragment());
		titles.add("服务通知");
		titles.add("其他");
		viewPager.setAdapter(new SuggestPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
		// This must follow setAdapter so the tabs are built from the adapter's pages.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.addOnTabSelectedListener(new TabLayout.b() {
			@Override
			public void a(TabLayout.Tab tab) {

			}

			@Override
			public void b(TabLayout.Tab tab) {

			}

			@Override
			public void c(TabLayout.Tab tab) {

			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.message_main;
	}

	@Override
	public void onFunctionClick() {

	}

	@Override
	public String getPageTitle() {
		return "消息";
	}

	@Override
	public void initPage() {
		finish();
	}

}
