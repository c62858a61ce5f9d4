/*
 * Binds ChooseCarTypeFragment's title bar and list view by id when ButterKnife.bind runs; unbind
 * clears both fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class ChooseCarTypeFragment_ViewBinding implements Unbinder {
  public ChooseCarTypeFragment target;

  public ChooseCarTypeFragment_ViewBinding(ChooseCarTypeFragment target, View source) {
    this.target = target;

    // Both lookups throw IllegalStateException if the id is missing or the view is of another
    // type.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mrl = Utils.findRequiredViewAsType(source, R.id.mrl, "field 'mrl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseCarTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mrl = null;
  }
}
