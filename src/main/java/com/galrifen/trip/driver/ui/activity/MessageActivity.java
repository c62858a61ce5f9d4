/*
 * Shows a message screen with two tabs, each a MessageFragment told through its arguments which
 * message type to show. initViews configures the title bar and builds the two pages and their
 * titles in parallel lists. It then hands both lists to a SuggestPagerAdapter and links the
 * TabLayout to the ViewPager.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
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

	public static final String TAG = "MessageActivity";

	@BindView(R.id.message_title)
	public TitleBar mTitleBar;
	@BindView(R.id.message_tb)
	TabLayout tabLayout;
	@BindView(R.id.message_vp)
	ViewPager viewPager;

	/**
	 * Pages in tab order; index i here goes with index i of titles.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();

	@Override
	public void setStatusBarColor() {
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
	}

	@Override
	public void initViews() {
		// A delete image is set as the function icon, but the right container is hidden right
		// after this, and onFunctionClick is empty.
		mTitleBar.configure(true, getResources().getString(R.string.message), TitleBar.FUNCTION_TYPE.FUNCTION_IMG, this)
				.setLeftIconBackground(R.mipmap.fanhui)
				.setTitleColor(Color.parseColor("#333333"))
				.setBackgroundRes(R.color.white_ffffff)
				.setFunctionImage(R.mipmap.delete);
		mTitleBar.setRightContainerVisibility(View.GONE);

		// Type 1 goes first and type 2 second, matching the title order below.
		fragments.add(messagePage(1));
		fragments.add(messagePage(2));
		titles.add("服务通知");
		titles.add("其他");
		viewPager.setAdapter(new SuggestPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
		// This must follow setAdapter, because the TabLayout builds its tabs from the adapter the
		// pager holds when they are linked.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	/** A page of the messages of one type (1 service notices, 2 others), which it asks for as message_type. */
	private static Fragment messagePage(int type) {
		// Stored under the key "type" in the fragment's arguments bundle, with the 1 or 2 passed
		// in.
		Bundle args = new Bundle();
		args.putInt("type", type);
		Fragment page = new MessageFragment();
		page.setArguments(args);
		return page;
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
