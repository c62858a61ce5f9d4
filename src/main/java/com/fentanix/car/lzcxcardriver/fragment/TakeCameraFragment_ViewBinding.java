/*
 * Binds each annotated view field of TakeCameraFragment to the view with its id in the inflated
 * layout, and sets every one of them back to null on unbind. findRequiredView and
 * findRequiredViewAsType throw when an id is missing or the view has another type. So a layout
 * change that drops or retypes any of these views makes the whole binding fail. unbind clears the
 * target reference first, so a second call throws instead of clearing twice.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.obdator.mylibrary.utils.view.foucsurfaceview.FocusSurfaceView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class TakeCameraFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
   */
  public TakeCameraFragment target;

  public TakeCameraFragment_ViewBinding(TakeCameraFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    // jcameraview must be a FocusSurfaceView, because frame setup and cropping call its methods.
    target.jcameraview = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jcameraview'", FocusSurfaceView.class);
    // mv1 is resolved through an id from the R class of another package, not the app's own R.
    target.mv1 = Utils.findRequiredView(source, com.belletor.im.R.id.mv1, "field 'mv1'");
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.mtv_title, "field 'mtvTitle'", TextView.class);
    target.mrlTitle = Utils.findRequiredViewAsType(source, R.id.mrl_title, "field 'mrlTitle'", RelativeLayout.class);
    target.mv2 = Utils.findRequiredView(source, R.id.mv2, "field 'mv2'");
    target.mrlTakePhoto = Utils.findRequiredViewAsType(source, R.id.mrl_takePhoto, "field 'mrlTakePhoto'", RelativeLayout.class);
    target.mv3 = Utils.findRequiredView(source, R.id.mv3, "field 'mv3'");
    target.mclTakephoto = Utils.findRequiredViewAsType(source, R.id.mcl_takephoto, "field 'mclTakephoto'", ConstraintLayout.class);
    target.mvTakephoto = Utils.findRequiredViewAsType(source, R.id.mv_takephoto, "field 'mvTakephoto'", ImageView.class);
    target.mll1 = Utils.findRequiredViewAsType(source, R.id.mll1, "field 'mll1'", LinearLayout.class);
    target.mvjiao1 = Utils.findRequiredView(source, R.id.mvjiao1, "field 'mvjiao1'");
    target.mvjiao2 = Utils.findRequiredView(source, R.id.mvjiao2, "field 'mvjiao2'");
    target.mvjiao3 = Utils.findRequiredView(source, R.id.mvjiao3, "field 'mvjiao3'");
    target.mvjiao4 = Utils.findRequiredView(source, R.id.mvjiao4, "field 'mvjiao4'");
    target.mvIdcardz = Utils.findRequiredView(source, R.id.mv_idcardz, "field 'mvIdcardz'");
    target.mvIdcardf = Utils.findRequiredView(source, R.id.mv_idcardf, "field 'mvIdcardf'");
    target.mvDrivercard = Utils.findRequiredView(source, R.id.mv_drivercard, "field 'mvDrivercard'");
    target.mvNull = Utils.findRequiredView(source, R.id.mv_null, "field 'mvNull'");
    // takephoto must be a JCameraView, since the fragment forwards pause, resume and camera
    // switching to it.
    target.takephoto = Utils.findRequiredViewAsType(source, R.id.takephoto, "field 'takephoto'", JCameraView.class);
    target.mvSwitch = Utils.findRequiredView(source, R.id.mv_switch, "field 'mvSwitch'");
  }

  @Override
  public void unbind() {
    TakeCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // After unbind the fragment no longer refers to the old view hierarchy, and code that reads
    // these fields sees null.
    target.mtitlebar = null;
    target.jcameraview = null;
    target.mv1 = null;
    target.mtvTitle = null;
    target.mrlTitle = null;
    target.mv2 = null;
    target.mrlTakePhoto = null;
    target.mv3 = null;
    target.mclTakephoto = null;
    target.mvTakephoto = null;
    target.mll1 = null;
    target.mvjiao1 = null;
    target.mvjiao2 = null;
    target.mvjiao3 = null;
    target.mvjiao4 = null;
    target.mvIdcardz = null;
    target.mvIdcardf = null;
    target.mvDrivercard = null;
    target.mvNull = null;
    target.takephoto = null;
    target.mvSwitch = null;
  }
}
