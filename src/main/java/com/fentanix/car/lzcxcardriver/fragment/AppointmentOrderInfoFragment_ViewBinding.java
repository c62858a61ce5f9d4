/*
 * Connects the fragment's annotated view fields to views in the inflated layout, then clears them
 * again. The constructor first lets the base binding handle inherited fields, then looks up each
 * required id in source and assigns the view to the matching public field. A missing view, or one
 * of the wrong type where a type is given, fails with the field name in the message. unbind nulls
 * the same fields and the stored target, so a second call throws IllegalStateException, then hands
 * off to the base unbind.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment_ViewBinding;
import com.fentanix.car.lzcxcardriver.view.SlideControlView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class AppointmentOrderInfoFragment_ViewBinding extends BaiDuMapBaseFragment_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  public AppointmentOrderInfoFragment target;

  public AppointmentOrderInfoFragment_ViewBinding(AppointmentOrderInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.mtv_title, "field 'mtvTitle'", TextView.class);
    target.mtvOrdertime = Utils.findRequiredViewAsType(source, R.id.mtv_ordertime, "field 'mtvOrdertime'", TextView.class);
    // Fields declared as plain View are found without a type check.
    target.mvLine1 = Utils.findRequiredView(source, R.id.mv_line1, "field 'mvLine1'");
    target.mv3 = Utils.findRequiredView(source, R.id.mv_3, "field 'mv3'");
    target.mtvStartAdr = Utils.findRequiredViewAsType(source, R.id.mtv_start_adr, "field 'mtvStartAdr'", TextView.class);
    target.mv4 = Utils.findRequiredView(source, R.id.mv_4, "field 'mv4'");
    target.mtvEndAdr = Utils.findRequiredViewAsType(source, R.id.mtv_end_adr, "field 'mtvEndAdr'", TextView.class);
    target.mvline = Utils.findRequiredView(source, R.id.mvline, "field 'mvline'");
    target.mvTodaohang = Utils.findRequiredView(source, R.id.mv_todaohang, "field 'mvTodaohang'");
    target.mllCall = Utils.findRequiredViewAsType(source, R.id.mll_call, "field 'mllCall'", LinearLayout.class);
    target.mcvOrderInfo = Utils.findRequiredViewAsType(source, R.id.mcv_order_info, "field 'mcvOrderInfo'", CardView.class);
    target.mIVSlideBar = Utils.findRequiredViewAsType(source, R.id.mIVSlideBar, "field 'mIVSlideBar'", SlideControlView.class);
    target.mtvInfo1 = Utils.findRequiredViewAsType(source, R.id.mtv_info1, "field 'mtvInfo1'", TextView.class);
    target.mtvInfo2 = Utils.findRequiredViewAsType(source, R.id.mtv_info2, "field 'mtvInfo2'", TextView.class);
    target.mtvInfo3 = Utils.findRequiredViewAsType(source, R.id.mtv_info3, "field 'mtvInfo3'", TextView.class);
    target.mtvInfo4 = Utils.findRequiredViewAsType(source, R.id.mtv_info4, "field 'mtvInfo4'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentOrderInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mtvTitle = null;
    target.mtvOrdertime = null;
    target.mvLine1 = null;
    target.mv3 = null;
    target.mtvStartAdr = null;
    target.mv4 = null;
    target.mtvEndAdr = null;
    target.mvline = null;
    target.mvTodaohang = null;
    target.mllCall = null;
    target.mcvOrderInfo = null;
    target.mIVSlideBar = null;
    target.mtvInfo1 = null;
    target.mtvInfo2 = null;
    target.mtvInfo3 = null;
    target.mtvInfo4 = null;

    // Inherited fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
