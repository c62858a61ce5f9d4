/*
 * Binds MessageActivity's title bar, tab layout and pager to views found by id in a layout root,
 * and nulls those three fields on unbind.
 */
package com.galrifen.trip.driver.ui.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class MessageActivity_ViewBinding implements Unbinder {
	private MessageActivity target;

	public MessageActivity_ViewBinding(MessageActivity target, View source) {
		this.target = target;

		// Throws, naming the field, if the id is missing or the view has another type.
		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'mTitleBar'", TitleBar.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.message_tb, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.message_vp, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		MessageActivity target = this.target;
		// Only the first unbind succeeds; later ones throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleBar = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}
