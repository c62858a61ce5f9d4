/*
 * Looks up CommonFunctionFragment's title bar and frame under source by id and throws if either is
 * missing; unbind clears both fields, and a second unbind throws IllegalStateException.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class CommonFunctionFragment_ViewBinding implements Unbinder {
  public CommonFunctionFragment target;

  public CommonFunctionFragment_ViewBinding(CommonFunctionFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mframe = Utils.findRequiredViewAsType(source, R.id.mframe, "field 'mframe'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommonFunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mframe = null;
  }
}
