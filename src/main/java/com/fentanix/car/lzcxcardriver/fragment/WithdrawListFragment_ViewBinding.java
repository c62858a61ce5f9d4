/*
 * Binds WithdrawListFragment's title bar and refreshable list by id in the constructor and clears
 * both fields in unbind(), which throws if called a second time.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class WithdrawListFragment_ViewBinding implements Unbinder {
  public WithdrawListFragment target;

  public WithdrawListFragment_ViewBinding(WithdrawListFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    // The raw RefreshRecyclerview class is passed, so the field's element type parameter is not
    // checked at binding.
    target.mrfrv = Utils.findRequiredViewAsType(source, R.id.mrfrv, "field 'mrfrv'", RefreshRecyclerview.class);
  }

  @Override
  public void unbind() {
    WithdrawListFragment target = this.target;
    // Nulling target first makes a repeated unbind() fail fast instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mrfrv = null;
  }
}
