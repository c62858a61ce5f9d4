/*
 * Binds the list field of SystemNoticeFragment to its view when constructed and clears it on
 * unbind. findRequiredViewAsType fails if the id is missing or the view has another type, and a
 * second unbind throws.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.galrifen.trip.driver.R;

public class SystemNoticeFragment_ViewBinding implements Unbinder {
  public SystemNoticeFragment target;

  public SystemNoticeFragment_ViewBinding(SystemNoticeFragment target, View source) {
    this.target = target;

    target.mrfrv = Utils.findRequiredViewAsType(source, R.id.mrfrv, "field 'mrfrv'", RefreshRecyclerview.class);
  }

  @Override
  public void unbind() {
    SystemNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrfrv = null;
  }
}
