/*
 * Binds the title bar, the amount and currency texts, the submit text and the cost breakdown view
 * of ConfirmOrderActivity from the source view. Each lookup fails if the view is missing or has
 * the wrong type. No click listener is bound here, because the activity sets its own on the submit
 * view. unbind nulls all five fields and throws if called a second time.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.MutipleCostLinear;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.confirm_order_title, "field 'mTitleBar'", TitleBar.class);
    target.mCoinView = Utils.findRequiredViewAsType(source, R.id.confirm_order_coin, "field 'mCoinView'", TextView.class);
    target.mCoinUnitView = Utils.findRequiredViewAsType(source, R.id.confirm_order_coin_unit, "field 'mCoinUnitView'", TextView.class);
    target.mSubmitView = Utils.findRequiredViewAsType(source, R.id.confirm_order_submit, "field 'mSubmitView'", TextView.class);
    target.mCostLinearView = Utils.findRequiredViewAsType(source, R.id.confirm_order_cost_type, "field 'mCostLinearView'", MutipleCostLinear.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mCoinView = null;
    target.mCoinUnitView = null;
    target.mSubmitView = null;
    target.mCostLinearView = null;
  }
}
