/*
 * Binds a HomeControlView's four text views from a source view tree and sends clicks on three of
 * them to the target's onClick through ButterKnife's debouncing listener. The constructor does
 * every lookup, and each lookup throws at bind time if the id is absent or the view is not a
 * TextView. unbind works once: it clears the target's fields, detaches the three listeners and
 * drops the views kept here.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeControlView_ViewBinding implements Unbinder {
  public HomeControlView target;

  /**
   * Kept so unbind can remove the click listener; unbind nulls target.mtvModel first, so this
   * field is its only remaining reference to the view.
   */
  public View mtvModelView;

  public View mtvStartView;

  public View mtvStopOrderView;

  public HomeControlView_ViewBinding(final HomeControlView target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once as a plain View and then cast, so the
    // same instance gets both the field and the listener.
    View view;
    target.mtvLoading = Utils.findRequiredViewAsType(source, R.id.mtv_loading, "field 'mtvLoading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mtv_model, "field 'mtvModel' and method 'onClick'");
    target.mtvModel = Utils.castView(view, R.id.mtv_model, "field 'mtvModel'", TextView.class);
    mtvModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_start, "field 'mtvStart' and method 'onClick'");
    target.mtvStart = Utils.castView(view, R.id.mtv_start, "field 'mtvStart'", TextView.class);
    mtvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_stop_order, "field 'mtvStopOrder' and method 'onClick'");
    target.mtvStopOrder = Utils.castView(view, R.id.mtv_stop_order, "field 'mtvStopOrder'", TextView.class);
    mtvStopOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeControlView target = this.target;
    // A second call throws here instead of reaching the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvLoading = null;
    target.mtvModel = null;
    target.mtvStart = null;
    target.mtvStopOrder = null;

    mtvModelView.setOnClickListener(null);
    mtvModelView = null;
    mtvStartView.setOnClickListener(null);
    mtvStartView = null;
    mtvStopOrderView.setOnClickListener(null);
    mtvStopOrderView = null;
  }
}
