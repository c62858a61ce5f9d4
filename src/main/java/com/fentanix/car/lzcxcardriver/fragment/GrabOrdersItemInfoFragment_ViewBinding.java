/*
 * Binds the four views of GrabOrdersItemInfoFragment on top of what
 * BaiDuMapBaseFragment_ViewBinding binds, and adds no click handlers of its own. The superclass
 * constructor runs first with the same target and root view. unbind clears this class's fields,
 * throwing IllegalStateException if they were already cleared, and then calls the superclass so
 * that its bindings are released too.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment_ViewBinding;
import com.fentanix.car.lzcxcardriver.view.OrderInfoTimeView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class GrabOrdersItemInfoFragment_ViewBinding extends BaiDuMapBaseFragment_ViewBinding {
  public GrabOrdersItemInfoFragment target;

  public GrabOrdersItemInfoFragment_ViewBinding(GrabOrdersItemInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.orderinfo = Utils.findRequiredViewAsType(source, R.id.orderinfo, "field 'orderinfo'", OrderInfoTimeView.class);
    target.mtvNext = Utils.findRequiredViewAsType(source, R.id.mtv_next, "field 'mtvNext'", TextView.class);
    target.mcdvGrab = Utils.findRequiredViewAsType(source, R.id.mcdv_grab, "field 'mcdvGrab'", CardView.class);
  }

  @Override
  public void unbind() {
    GrabOrdersItemInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.orderinfo = null;
    target.mtvNext = null;
    target.mcdvGrab = null;

    // Called last, after this level's own target reference and fields are cleared.
    super.unbind();
  }
}
