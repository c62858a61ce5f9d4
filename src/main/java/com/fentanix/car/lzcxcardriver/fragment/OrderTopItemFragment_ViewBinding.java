/*
 * Binds OrderTopItemFragment's column header text and list view to views from its layout, and
 * unbind sets both fields back to null.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

public class OrderTopItemFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  public OrderTopItemFragment target;

  public OrderTopItemFragment_ViewBinding(OrderTopItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mtvTitle3 = Utils.findRequiredViewAsType(source, R.id.mtv_title3, "field 'mtvTitle3'", TextView.class);
    target.mrlv = Utils.findRequiredViewAsType(source, R.id.mrlv, "field 'mrlv'", RefreshRecyclerview.class);
  }

  @Override
  public void unbind() {
    OrderTopItemFragment target = this.target;
    // Stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must check mrlv for null after this.
    target.mtvTitle3 = null;
    target.mrlv = null;
  }
}
