/*
 * ButterKnife binding for OrderReportListFragment. The constructor finds the required title bar
 * and refreshable list in the given root and assigns them to the fragment. unbind clears both
 * fields and throws if it is called a second time.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class OrderReportListFragment_ViewBinding implements Unbinder {
  public OrderReportListFragment target;

  public OrderReportListFragment_ViewBinding(OrderReportListFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mrfrv = Utils.findRequiredViewAsType(source, R.id.mrfrv, "field 'mrfrv'", RefreshRecyclerview.class);
  }

  @Override
  public void unbind() {
    OrderReportListFragment target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mrfrv = null;
  }
}
