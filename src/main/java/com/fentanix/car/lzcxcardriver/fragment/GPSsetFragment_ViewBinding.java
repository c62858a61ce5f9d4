/*
 * Binds the title bar, text view and switch of GPSsetFragment's layout into its fields, and clears
 * them on unbind. No listeners are registered here.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class GPSsetFragment_ViewBinding implements Unbinder {
  public GPSsetFragment target;

  public GPSsetFragment_ViewBinding(GPSsetFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtv1 = Utils.findRequiredViewAsType(source, R.id.mtv_1, "field 'mtv1'", TextView.class);
    target.swCharge = Utils.findRequiredViewAsType(source, R.id.sw_charge, "field 'swCharge'", Switch.class);
  }

  @Override
  public void unbind() {
    GPSsetFragment target = this.target;
    // A second call finds target already null and throws, so fields are cleared once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mtv1 = null;
    target.swCharge = null;
  }
}
