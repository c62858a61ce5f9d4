/*
 * Binds ModeActivity's title bar, two toggle icons and submit text view to views found by id in a
 * layout root, and clears those four fields on unbind.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class ModeActivity_ViewBinding implements Unbinder {
	private ModeActivity target;

	public ModeActivity_ViewBinding(ModeActivity target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, when the view is missing or of another class.
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.mode_title, "field 'titleBar'", TitleBar.class);
		target.nowView = Utils.findRequiredViewAsType(source, R.id.mode_now, "field 'nowView'", ImageView.class);
		target.dataView = Utils.findRequiredViewAsType(source, R.id.mode_data, "field 'dataView'", ImageView.class);
		target.submitView = Utils.findRequiredViewAsType(source, R.id.mode_submit, "field 'submitView'", TextView.class);
	}

	@Override
	public void unbind() {
		ModeActivity target = this.target;
		// A repeat unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.nowView = null;
		target.dataView = null;
		target.submitView = null;
	}
}
