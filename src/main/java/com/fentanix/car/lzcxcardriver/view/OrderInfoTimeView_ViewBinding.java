/*
 * Fills each bound field of an OrderInfoTimeView from the given view tree and clears them again on
 * unbind. Each lookup throws during construction if the id is absent, and typed lookups also throw
 * if the view has the wrong class, while mvLine1, mv3 and mv4 are taken as plain Views with no
 * cast. unbind works once, and afterwards the target's view fields are null, so its setters would
 * fail.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

public class OrderInfoTimeView_ViewBinding implements Unbinder {
  public OrderInfoTimeView target;

  /**
   * The quoted string only names the field in the exception message when a lookup fails.
   */
  public OrderInfoTimeView_ViewBinding(OrderInfoTimeView target, View source) {
    this.target = target;

    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.mtv_title, "field 'mtvTitle'", TextView.class);
    target.mtvOrdertime = Utils.findRequiredViewAsType(source, R.id.mtv_ordertime, "field 'mtvOrdertime'", TextView.class);
    target.mvLine1 = Utils.findRequiredView(source, R.id.mv_line1, "field 'mvLine1'");
    target.mivHeard = Utils.findRequiredViewAsType(source, R.id.miv_heard, "field 'mivHeard'", ImageView.class);
    target.mv3 = Utils.findRequiredView(source, R.id.mv_3, "field 'mv3'");
    target.mtvStartAdr = Utils.findRequiredViewAsType(source, R.id.mtv_start_adr, "field 'mtvStartAdr'", TextView.class);
    target.mv4 = Utils.findRequiredView(source, R.id.mv_4, "field 'mv4'");
    target.mtvEndAdr = Utils.findRequiredViewAsType(source, R.id.mtv_end_adr, "field 'mtvEndAdr'", TextView.class);
    target.mtvNext = Utils.findRequiredViewAsType(source, R.id.mtv_next, "field 'mtvNext'", TextView.class);
    target.mcvOrderInfo = Utils.findRequiredViewAsType(source, R.id.mcv_order_info, "field 'mcvOrderInfo'", CardView.class);
  }

  @Override
  public void unbind() {
    OrderInfoTimeView target = this.target;
    // The target reference is dropped before the fields are nulled, so a repeated call sees null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTitle = null;
    target.mtvOrdertime = null;
    target.mvLine1 = null;
    target.mivHeard = null;
    target.mv3 = null;
    target.mtvStartAdr = null;
    target.mv4 = null;
    target.mtvEndAdr = null;
    target.mtvNext = null;
    target.mcvOrderInfo = null;
  }
}
