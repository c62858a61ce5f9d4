/*
 * Binds MutipleLanguageActivity's seven view fields (the title bar, three row containers and each
 * row's check image) to views found by id in a layout root, and nulls them on unbind. The
 * constructor must run before the activity touches any of these fields. unbind drops the target
 * before clearing them, so only one unbind succeeds.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class MutipleLanguageActivity_ViewBinding implements Unbinder {
	private MutipleLanguageActivity target;

	public MutipleLanguageActivity_ViewBinding(MutipleLanguageActivity target, View source) {
		this.target = target;

		// Each lookup throws, naming the field from the description string, if the view is missing
		// or not of the requested class, for example a row id that points at something other than
		// a RelativeLayout.
		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mutiple_language_title, "field 'mTitleBar'", TitleBar.class);
		target.mSimpleChineseView = Utils.findRequiredViewAsType(source, R.id.mutiple_language_simple_chinese, "field 'mSimpleChineseView'", RelativeLayout.class);
		target.mSimpleChineseImgView = Utils.findRequiredViewAsType(source, R.id.mutiple_language_simple_chinese_img, "field 'mSimpleChineseImgView'", ImageView.class);
		target.mTraditionalChineseView = Utils.findRequiredViewAsType(source, R.id.mutiple_language_traditional_chinese, "field 'mTraditionalChineseView'", RelativeLayout.class);
		target.mTraditionalChineseImgView = Utils.findRequiredViewAsType(source, R.id.mutiple_language_traditional_chinese_img, "field 'mTraditionalChineseImgView'", ImageView.class);
		target.mEnglishView = Utils.findRequiredViewAsType(source, R.id.mutiple_language_english, "field 'mEnglishView'", RelativeLayout.class);
		target.mEnglishImgView = Utils.findRequiredViewAsType(source, R.id.mutiple_language_english_img, "field 'mEnglishImgView'", ImageView.class);
	}

	@Override
	public void unbind() {
		MutipleLanguageActivity target = this.target;
		// Second and later calls see a null target and throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleBar = null;
		target.mSimpleChineseView = null;
		target.mSimpleChineseImgView = null;
		target.mTraditionalChineseView = null;
		target.mTraditionalChineseImgView = null;
		target.mEnglishView = null;
		target.mEnglishImgView = null;
	}
}
