/*
 * Binds the ad page's image and countdown views into the activity's fields by id, throwing if
 * either is missing. On unbind it clears them, so the activity keeps no view references.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    target.timerView = Utils.findRequiredViewAsType(source, R.id.ad_timer, "field 'timerView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerView = null;
    target.imageView = null;
  }
}
