/*
 * Sets the target fragment's mapContainer from the inflated view at construction, then clears that
 * field and the held target on unbind. MapBaseNavFragment skips its map setup while mapContainer
 * is null.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

/**
 * Binds mapContainer (the layout's mf_mapview) for MapBaseNavFragment.
 */
public class MapBaseNavFragment_ViewBinding implements Unbinder {
  public MapBaseNavFragment target;

  public MapBaseNavFragment_ViewBinding(MapBaseNavFragment target, View source) {
    this.target = target;

    // A missing id or a view that is not a FrameLayout throws here, with a message naming the
    // field.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mf_mapview, "field 'mapContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MapBaseNavFragment target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
  }
}
