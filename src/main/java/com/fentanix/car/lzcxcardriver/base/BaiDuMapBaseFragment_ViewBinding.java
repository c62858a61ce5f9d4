/*
 * Binds the fragment's mapview field to the view with id mapview, throwing if that view is missing
 * or is not a MapView, and nulls the field on unbind. A second unbind throws because the target is
 * cleared first.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.view.View;

import butterknife.Unbinder;

import com.baidu.mapapi.map.MapView;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class BaiDuMapBaseFragment_ViewBinding implements Unbinder {
  public BaiDuMapBaseFragment target;

  public BaiDuMapBaseFragment_ViewBinding(BaiDuMapBaseFragment target, View source) {
    this.target = target;

    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
  }

  @Override
  public void unbind() {
    BaiDuMapBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
  }
}
