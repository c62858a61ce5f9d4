/*
 * Assigns DealFragment's container FrameLayout from the inflated root on construction and clears
 * it on unbind.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

public class DealFragment_ViewBinding implements Unbinder {
  private DealFragment target;

  public DealFragment_ViewBinding(DealFragment target, View source) {
    this.target = target;

    // Throws if the container id is missing from source or the view is not a FrameLayout.
    target.mContainerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_deal_container, "field 'mContainerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DealFragment target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerView = null;
  }
}
