/*
 * Binds PoliceActivity's GPS text, title bar and call button in the constructor and clears them in
 * unbind(). The activity fields are package-private, which this class in the same package can
 * write.
 */
package com.galrifen.trip.driver.ui.activity;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class PoliceActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind, so a second unbind then throws.
   */
  private PoliceActivity target;

  public PoliceActivity_ViewBinding(PoliceActivity target, View source) {
    this.target = target;

    // A missing or mistyped view fails with an error naming the quoted field.
    target.policeGpsView = Utils.findRequiredViewAsType(source, R.id.police_gps, "field 'policeGpsView'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.police_title, "field 'mTitleBar'", TitleBar.class);
    target.callView = Utils.findRequiredViewAsType(source, R.id.police_call, "field 'callView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.policeGpsView = null;
    target.mTitleBar = null;
    target.callView = null;
  }
}
