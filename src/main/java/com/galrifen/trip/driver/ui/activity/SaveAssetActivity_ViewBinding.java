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

    target.mTitleBar = Utils.a(source, R.id.save_asset_title, "field 'mTitleBar'", TitleBar.class);
    target.mAsset = Utils.a(source, R.id.save_asset_asset, "field 'mAsset'", TextView.class);
    target.mDetail = Utils.a(source, R.id.save_asset_asset_detail, "field 'mDetail'", TextView.class);
    target.mQRImg = Utils.a(source, R.id.save_asset_qr_img, "field 'mQRImg'", ImageView.class);
    target.mAddress = Utils.a(source, R.id.save_asset_address, "field 'mAddress'", TextView.class);
    target.mCommit = Utils.a(source, R.id.save_asset_commit, "field 'mCommit'", TextView.class);
  }
}
