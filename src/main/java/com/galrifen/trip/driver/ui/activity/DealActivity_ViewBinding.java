/*
 * Binds the title bar, the four tab containers and the four tab icons of the deal layout to fields
 * of a DealActivity, and clears them on unbind. Lookups happen in the constructor against source,
 * so those views must already exist under it when it runs. unbind nulls the same nine fields and
 * the target.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class DealActivity_ViewBinding implements Unbinder {
  private DealActivity target;

  public DealActivity_ViewBinding(DealActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, naming
    // the field in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.deal_title, "field 'mTitleBar'", TitleBar.class);
    target.mWalletContainer = Utils.findRequiredViewAsType(source, R.id.deal_wallet_container, "field 'mWalletContainer'", LinearLayout.class);
    target.mAccountContainer = Utils.findRequiredViewAsType(source, R.id.deal_account_container, "field 'mAccountContainer'", LinearLayout.class);
    target.mAssetContainer = Utils.findRequiredViewAsType(source, R.id.deal_asset_container, "field 'mAssetContainer'", LinearLayout.class);
    target.mDealContainer = Utils.findRequiredViewAsType(source, R.id.deal_deal_container, "field 'mDealContainer'", LinearLayout.class);
    target.mWalletImg = Utils.findRequiredViewAsType(source, R.id.deal_wallet_img, "field 'mWalletImg'", ImageView.class);
    target.mAccountImg = Utils.findRequiredViewAsType(source, R.id.deal_account_img, "field 'mAccountImg'", ImageView.class);
    target.mAssetImg = Utils.findRequiredViewAsType(source, R.id.deal_asset_img, "field 'mAssetImg'", ImageView.class);
    target.mDealImg = Utils.findRequiredViewAsType(source, R.id.deal_deal_img, "field 'mDealImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    DealActivity target = this.target;
    // A second unbind throws because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of the views set by the constructor.
    target.mTitleBar = null;
    target.mWalletContainer = null;
    target.mAccountContainer = null;
    target.mAssetContainer = null;
    target.mDealContainer = null;
    target.mWalletImg = null;
    target.mAccountImg = null;
    target.mAssetImg = null;
    target.mDealImg = null;
  }
}
