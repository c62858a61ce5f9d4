/*
 * Assigns AssetFragment's container FrameLayout from the inflated root on construction and clears
 * it on unbind.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

public class AssetFragment_ViewBinding implements Unbinder {
  private AssetFragment target;

  public AssetFragment_ViewBinding(AssetFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists in source or if it is not a FrameLayout.
    target.mContainerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_deal_container, "field 'mContainerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AssetFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerView = null;
  }
}
