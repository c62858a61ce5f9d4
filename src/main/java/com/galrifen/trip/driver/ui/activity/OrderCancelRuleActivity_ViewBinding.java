/*
 * Butter Knife binding for OrderCancelRuleActivity. It looks up the title bar by id and assigns
 * it, and unbind clears that field together with the target.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class OrderCancelRuleActivity_ViewBinding implements Unbinder {
  private OrderCancelRuleActivity target;

  public OrderCancelRuleActivity_ViewBinding(OrderCancelRuleActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.order_cancel_rule_title, "field 'mTitleBar'", TitleBar.class);
      }

  @Override
  public void unbind() {
    OrderCancelRuleActivity target = this.target;
    // unbind may run only once; the target is set to null before the field is cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
      }
}
