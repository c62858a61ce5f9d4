/*
 * Binds TestActivity's three views by id, each lookup required so a missing id throws. unbind
 * nulls the same fields and throws if the bindings were already cleared; no click handlers are
 * attached.
 */
package com.fentanix.car.lzcxcardriver.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  public TestActivity target;

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.mrlv = Utils.findRequiredViewAsType(source, R.id.mrlv, "field 'mrlv'", RecyclerView.class);
    // mv1 is used as a plain View, so it is looked up without a type cast.
    target.mv1 = Utils.findRequiredView(source, com.belletor.im.R.id.mv1, "field 'mv1'");
    target.mc1 = Utils.findRequiredViewAsType(source, R.id.mc1, "field 'mc1'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrlv = null;
    target.mv1 = null;
    target.mc1 = null;
  }
}
