/*
 * Connects a SaveAssetActivity to its six views: the title bar, the asset and detail texts, the QR
 * image, the address text and the commit button. The constructor looks up each id under the given
 * root view, casts it to the field's type, and assigns it. unbind nulls all six fields, so the
 * activity drops those views when the binding ends.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class SaveAssetActivity_ViewBinding implements Unbinder {
  private SaveAssetActivity target;

  public SaveAssetActivity_ViewBinding(SaveAssetActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.save_asset_title, "field 'mTitleBar'", TitleBar.class);
    target.mAsset = Utils.findRequiredViewAsType(source, R.id.save_asset_asset, "field 'mAsset'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.save_asset_asset_detail, "field 'mDetail'", TextView.class);
    target.mQRImg = Utils.findRequiredViewAsType(source, R.id.save_asset_qr_img, "field 'mQRImg'", ImageView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.save_asset_address, "field 'mAddress'", TextView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.save_asset_commit, "field 'mCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveAssetActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind reaches this check and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAsset = null;
    target.mDetail = null;
    target.mQRImg = null;
    target.mAddress = null;
    target.mCommit = null;
  }
}
