/*
 * Connects eight MainActivity fields to views found by their home_ ids in a layout root: four
 * RelativeLayouts, two TextViews and two ImageViews. unbind nulls them again. Each field is
 * assigned once in the constructor. unbind drops the stored target first and then clears the
 * fields, so it works only once.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		// The lookup fails with an exception naming the field when a view is absent or not of the
		// requested class.
		target.personalView = Utils.findRequiredViewAsType(source, R.id.home_personal, "field 'personalView'", RelativeLayout.class);
		target.messageView = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'messageView'", RelativeLayout.class);
		target.mainView = Utils.findRequiredViewAsType(source, R.id.home_main, "field 'mainView'", RelativeLayout.class);
		target.mainTextView = Utils.findRequiredViewAsType(source, R.id.home_main_text, "field 'mainTextView'", TextView.class);
		target.mainTipsView = Utils.findRequiredViewAsType(source, R.id.home_main_tips, "field 'mainTipsView'", ImageView.class);
		target.ordersView = Utils.findRequiredViewAsType(source, R.id.home_orders, "field 'ordersView'", RelativeLayout.class);
		target.ordersTextView = Utils.findRequiredViewAsType(source, R.id.home_orders_text, "field 'ordersTextView'", TextView.class);
		target.ordersTipsView = Utils.findRequiredViewAsType(source, R.id.home_orders_tips, "field 'ordersTipsView'", ImageView.class);
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		// Reached on any call after the first, when target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.personalView = null;
		target.messageView = null;
		target.mainView = null;
		target.mainTextView = null;
		target.mainTipsView = null;
		target.ordersView = null;
		target.ordersTextView = null;
		target.ordersTipsView = null;
	}
}
