/*
 * ButterKnife view binder for DialogActivity: it finds mallview by id in source. unbind clears
 * that field and its own target, so calling it twice throws IllegalStateException.
 */
package com.fentanix.car.lzcxcardriver.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class DialogActivity_ViewBinding implements Unbinder {
  public DialogActivity target;

  public DialogActivity_ViewBinding(DialogActivity target, View source) {
    this.target = target;

    target.mallview = Utils.findRequiredViewAsType(source, R.id.mallview, "field 'mallview'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallview = null;
  }
}
