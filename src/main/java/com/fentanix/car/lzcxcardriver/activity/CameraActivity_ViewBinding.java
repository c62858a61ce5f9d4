/*
 * ButterKnife view binder for CameraActivity: the constructor finds the three views by id in
 * source and assigns them to the activity's fields. unbind nulls those fields and its own target,
 * so a second call throws IllegalStateException.
 */
package com.fentanix.car.lzcxcardriver.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.cjt2325.cameralibrary.JCameraView;
import com.obdator.mylibrary.utils.view.foucsurfaceview.FocusSurfaceView;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class CameraActivity_ViewBinding implements Unbinder {
  public CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has a different
    // type, so the layout must contain all three views.
    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
    target.focussurfaceview = Utils.findRequiredViewAsType(source, R.id.focussurfaceview, "field 'focussurfaceview'", FocusSurfaceView.class);
    target.mrlTakePhoto = Utils.findRequiredViewAsType(source, R.id.mrl_takePhoto, "field 'mrlTakePhoto'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
    target.focussurfaceview = null;
    target.mrlTakePhoto = null;
  }
}
