/*
 * Binds MyOrder2Fragment's title bar and frame container from the inflated view, failing when
 * either id is missing or of the wrong class, and nulls both fields on unbind. A second unbind
 * throws because target is already null.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class MyOrder2Fragment_ViewBinding implements Unbinder {
  public MyOrder2Fragment target;

  public MyOrder2Fragment_ViewBinding(MyOrder2Fragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mframe = Utils.findRequiredViewAsType(source, R.id.mframe, "field 'mframe'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyOrder2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mframe = null;
  }
}
