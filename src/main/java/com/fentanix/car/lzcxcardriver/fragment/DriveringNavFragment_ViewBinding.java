/*
 * Connects DriveringNavFragment's eight annotated view fields to views in its layout, after the
 * parent MapBaseNavFragment binding has run. These include the title bar, a slide control, the
 * driver info row, three step views, the order header and a plain FrameLayout holding the map.
 * unbind reverses this: it drops the fragment reference, nulls every field and then unbinds the
 * parent, so the fragment no longer reaches these views.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fentanix.car.lzcxcardriver.view.DriveringStart1View;
import com.fentanix.car.lzcxcardriver.view.DriveringStart2View;
import com.fentanix.car.lzcxcardriver.view.DriveringStart3View;
import com.fentanix.car.lzcxcardriver.view.OrderInfoTimeView;
import com.fentanix.car.lzcxcardriver.view.SlideControlView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class DriveringNavFragment_ViewBinding extends MapBaseNavFragment_ViewBinding {
  public DriveringNavFragment fragment;

  public DriveringNavFragment_ViewBinding(DriveringNavFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    // Each lookup requires that the view exists with the declared type; the quoted string names
    // the field in the failure message when it does not.
    fragment.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    fragment.mIVSlideBar = Utils.findRequiredViewAsType(source, R.id.mIVSlideBar, "field 'mIVSlideBar'", SlideControlView.class);
    fragment.mllOrderDriverinfo = Utils.findRequiredViewAsType(source, R.id.mll_order_driverinfo, "field 'mllOrderDriverinfo'", LinearLayout.class);
    fragment.start1 = Utils.findRequiredViewAsType(source, R.id.start1, "field 'start1'", DriveringStart1View.class);
    fragment.start2 = Utils.findRequiredViewAsType(source, R.id.start2, "field 'start2'", DriveringStart2View.class);
    fragment.start3 = Utils.findRequiredViewAsType(source, R.id.start3, "field 'start3'", DriveringStart3View.class);
    fragment.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", OrderInfoTimeView.class);
    fragment.mf_mapview = Utils.findRequiredViewAsType(source, R.id.mf_mapview, "field 'mf_mapview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DriveringNavFragment fragment = this.fragment;
    // A second unbind throws, because the first one has already set fragment to null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mtitlebar = null;
    fragment.mIVSlideBar = null;
    fragment.mllOrderDriverinfo = null;
    fragment.start1 = null;
    fragment.start2 = null;
    fragment.start3 = null;
    fragment.start4 = null;
    fragment.mf_mapview = null;

    // The parent is unbound only after this class's fields are cleared, mirroring the constructor,
    // where the parent binds first.
    super.unbind();
  }
}
