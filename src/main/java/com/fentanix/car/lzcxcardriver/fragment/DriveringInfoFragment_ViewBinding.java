/*
 * Connects DriveringInfoFragment's annotated view fields to the views in its layout. The
 * constructor runs the parent binding first, then looks up each required view by id and expected
 * type. unbind clears those fields and then releases the parent binding.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment_ViewBinding;
import com.fentanix.car.lzcxcardriver.view.OrderInfoTimeView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class DriveringInfoFragment_ViewBinding extends BaiDuMapBaseFragment_ViewBinding {
  public DriveringInfoFragment fragment;

  public DriveringInfoFragment_ViewBinding(DriveringInfoFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
    // layout or the view has a different type.
    fragment.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    fragment.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", OrderInfoTimeView.class);
    fragment.mtvInfo1 = Utils.findRequiredViewAsType(source, R.id.mtv_info1, "field 'mtvInfo1'", TextView.class);
    fragment.mtvInfo2 = Utils.findRequiredViewAsType(source, R.id.mtv_info2, "field 'mtvInfo2'", TextView.class);
    fragment.mtvInfo3 = Utils.findRequiredViewAsType(source, R.id.mtv_info3, "field 'mtvInfo3'", TextView.class);
    fragment.mtvInfo4 = Utils.findRequiredViewAsType(source, R.id.mtv_info4, "field 'mtvInfo4'", TextView.class);
  }

  @Override
  public void unbind() {
    DriveringInfoFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is cleared before the fields, so a second unbind finds null and
    // throws instead of running again; the parent is unbound last.
    this.fragment = null;

    fragment.mtitlebar = null;
    fragment.start4 = null;
    fragment.mtvInfo1 = null;
    fragment.mtvInfo2 = null;
    fragment.mtvInfo3 = null;
    fragment.mtvInfo4 = null;

    super.unbind();
  }
}
