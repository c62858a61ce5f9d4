/*
 * Connects LoginActivity's public and package-private view fields to views found in a given layout
 * root, and later disconnects them. The constructor looks up each of the eight ids and assigns the
 * typed view to the matching field. unbind clears the stored target and nulls the same fields, and
 * it may succeed only once.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	public LoginActivity_ViewBinding(LoginActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, naming
		// the field from the description string. A layout that drops one of these ids therefore
		// fails here rather than later.
		target.mBelongCodeViewContainer = Utils.findRequiredViewAsType(source, R.id.login_delong_code_container, "field 'mBelongCodeViewContainer'", RelativeLayout.class);
		target.mBelongCodeView = Utils.findRequiredViewAsType(source, R.id.login_delong_code, "field 'mBelongCodeView'", TextView.class);
		target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mPhoneView'", EditText.class);
		target.mSelectProtocolView = Utils.findRequiredViewAsType(source, R.id.login_select_protocol, "field 'mSelectProtocolView'", ImageView.class);
		target.mSelectProtocolViewContainer = Utils.findRequiredViewAsType(source, R.id.login_select_protocol_container, "field 'mSelectProtocolViewContainer'", RelativeLayout.class);
		target.mProtocolView = Utils.findRequiredViewAsType(source, R.id.login_protocol, "field 'mProtocolView'", TextView.class);
		target.mSubmitView = Utils.findRequiredViewAsType(source, R.id.login_submit, "field 'mSubmitView'", TextView.class);
		target.delongViewNumber = Utils.findRequiredViewAsType(source, R.id.login_delong_code_number,"field 'delongViewNumber'", TextView.class);
	}

	@Override
	public void unbind() {
		LoginActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is kept in a local, so its fields can still be cleared after the reference is
		// dropped.
		this.target = null;

		target.mBelongCodeViewContainer = null;
		target.mBelongCodeView = null;
		target.mPhoneView = null;
		target.mSelectProtocolView = null;
		target.mSelectProtocolViewContainer = null;
		target.mProtocolView = null;
		target.mSubmitView = null;
		target.delongViewNumber = null;
	}
}
