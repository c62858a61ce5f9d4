/*
 * Looks up mframe in the fragment's inflated view and assigns it, then sets it back to null on
 * unbind.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class ChoosePhotoFragment_ViewBinding implements Unbinder {
  public ChoosePhotoFragment target;

  public ChoosePhotoFragment_ViewBinding(ChoosePhotoFragment target, View source) {
    this.target = target;

    target.mframe = Utils.findRequiredViewAsType(source, R.id.mframe, "field 'mframe'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChoosePhotoFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mframe = null;
  }
}
