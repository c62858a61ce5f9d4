/*
 * Connects DropByOrderSetFragment's four own views to the inflated layout by id, after the base
 * binding has handled the inherited ones, and clears them again on unbind; a second unbind throws.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment_ViewBinding;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;

public class DropByOrderSetFragment_ViewBinding extends BaiDuMapBaseFragment_ViewBinding {
  public DropByOrderSetFragment target;

  public DropByOrderSetFragment_ViewBinding(DropByOrderSetFragment target, View source) {
    // Base bindings run first, so the map-base fields are set before these.
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mrl = Utils.findRequiredViewAsType(source, R.id.mrl, "field 'mrl'", ContentRecyclerView.class);
    target.scrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'scrollDownLayout'", ScrollLayout.class);
    target.mframe = Utils.findRequiredViewAsType(source, R.id.mframe, "field 'mframe'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DropByOrderSetFragment target = this.target;
    // Nulling the target first makes a repeated unbind fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mrl = null;
    target.scrollDownLayout = null;
    target.mframe = null;

    // Clears the base fragment's fields after this class's own.
    super.unbind();
  }
}
