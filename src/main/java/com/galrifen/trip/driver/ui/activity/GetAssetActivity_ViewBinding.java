/*
 * Connects the views of a GetAssetActivity layout to that activity's fields and later releases
 * them. The constructor looks up each of the twelve views by id inside the given root and writes
 * it straight into the activity's fields, so those fields must stay visible to this package.
 * unbind detaches the activity and then nulls every field the constructor set. The constructor
 * must run before unbind, and unbind works only once.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class GetAssetActivity_ViewBinding implements Unbinder {
  private GetAssetActivity target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is missing from source or
   * the view found has another type, and names the field from the quoted text. So every id below
   * must exist in the layout, and get_asset_address must be an EditText.
   */
  public GetAssetActivity_ViewBinding(GetAssetActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.get_asset_title, "field 'mTitleBar'", TitleBar.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.get_asset_commit, "field 'mNext'", TextView.class);
    target.mAssetType = Utils.findRequiredViewAsType(source, R.id.get_asset_type, "field 'mAssetType'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.get_asset_price, "field 'mPrice'", TextView.class);
    target.mFee = Utils.findRequiredViewAsType(source, R.id.get_asset_fee, "field 'mFee'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.get_asset_address, "field 'mAddress'", EditText.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.get_asset_count, "field 'mCount'", TextView.class);
    target.mCalculate1 = Utils.findRequiredViewAsType(source, R.id.get_asset_calculate_price_1, "field 'mCalculate1'", TextView.class);
    target.mCalculate2 = Utils.findRequiredViewAsType(source, R.id.get_asset_calculate_price_2, "field 'mCalculate2'", TextView.class);
    target.mWrong = Utils.findRequiredViewAsType(source, R.id.get_asset_wrong, "field 'mWrong'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.get_asset_total_price, "field 'mTotalPrice'", TextView.class);
    target.mTotalAllPrice = Utils.findRequiredViewAsType(source, R.id.get_asset_total_price_all, "field 'mTotalAllPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields means a second call finds null and throws instead of
    // running again.
    GetAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNext = null;
    target.mAssetType = null;
    target.mPrice = null;
    target.mFee = null;
    target.mAddress = null;
    target.mCount = null;
    target.mCalculate1 = null;
    target.mCalculate2 = null;
    target.mWrong = null;
    target.mTotalPrice = null;
    target.mTotalAllPrice = null;
  }
}
