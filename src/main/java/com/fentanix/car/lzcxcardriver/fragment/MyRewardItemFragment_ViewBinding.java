/*
 * Binds MyRewardItemFragment's refreshable list by id, failing if it is missing or not a
 * RefreshRecyclerview, and nulls it on unbind. Unbinding twice throws because target is cleared on
 * the first call.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class MyRewardItemFragment_ViewBinding implements Unbinder {
  public MyRewardItemFragment target;

  public MyRewardItemFragment_ViewBinding(MyRewardItemFragment target, View source) {
    this.target = target;

    target.mrfrv = Utils.findRequiredViewAsType(source, R.id.mrfrv, "field 'mrfrv'", RefreshRecyclerview.class);
  }

  @Override
  public void unbind() {
    MyRewardItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrfrv = null;
  }
}
