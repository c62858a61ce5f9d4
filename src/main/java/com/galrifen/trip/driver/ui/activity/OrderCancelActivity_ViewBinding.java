/*
 * Butter Knife binding for OrderCancelActivity. The constructor looks up the title bar and the
 * three text views by id in source and assigns them to the activity's fields. unbind clears those
 * fields and the stored target.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class OrderCancelActivity_ViewBinding implements Unbinder {
  private OrderCancelActivity target;

  public OrderCancelActivity_ViewBinding(OrderCancelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type; the quoted field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.order_cancel_title, "field 'mTitleBar'", TitleBar.class);
        target.mCostView = Utils.findRequiredViewAsType(source, R.id.order_cancel_cost, "field 'mCostView'", TextView.class);
        target.mRulesView = Utils.findRequiredViewAsType(source, R.id.order_cancel_rules, "field 'mRulesView'", TextView.class);
        target.mSubmitView = Utils.findRequiredViewAsType(source, R.id.order_cancel_submit, "field 'mSubmitView'", TextView.class);
      }

  @Override
  public void unbind() {
    OrderCancelActivity target = this.target;
    // A second unbind throws, because the target reference is set to null on the first call before
    // the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
        target.mCostView = null;
        target.mRulesView = null;
        target.mSubmitView = null;
      }
}
