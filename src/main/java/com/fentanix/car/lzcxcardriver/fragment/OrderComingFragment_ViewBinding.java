/*
 * Connects the fragment's list field to the view with that id in the inflated layout, and clears
 * it again on unbind.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

public class OrderComingFragment_ViewBinding implements Unbinder {
  public OrderComingFragment target;

  public OrderComingFragment_ViewBinding(OrderComingFragment target, View source) {
    this.target = target;

    target.mrfrv = Utils.findRequiredViewAsType(source, R.id.mrfrv, "field 'mrfrv'", RefreshRecyclerview.class);
  }

  @Override
  public void unbind() {
    OrderComingFragment target = this.target;
    // Unbind may run only once: the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrfrv = null;
  }
}
