/*
 * Adds MainFragment's order-error panel and four tap targets to the base map fragment's binding,
 * forwarding each tap to MainFragment.onClick. The base constructor runs first, so its views are
 * bound before these. unbind clears this class's field and listeners before handing over to the
 * base unbind.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment_ViewBinding;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainFragment_ViewBinding extends BaiDuMapBaseFragment_ViewBinding {
  public MainFragment target;

  public View viewMllLukuang;

  public View viewMllRefresh;

  public View viewMllGuiwei;

  public View viewMivCancelError;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    // super binds the inherited views from the same source first. A missing id there stops binding
    // before any of these lookups run.
    super(target, source);

    this.target = target;

    View view;
    target.mllOrderError = Utils.findRequiredViewAsType(source, R.id.mll_order_error, "field 'mllOrderError'", LinearLayout.class);
    // Only the method is named because these views have no fragment field. The view fields exist
    // just so unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.mll_lukuang, "method 'onClick'");
    viewMllLukuang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_refresh, "method 'onClick'");
    viewMllRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_guiwei, "method 'onClick'");
    viewMllGuiwei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_cancel_error, "method 'onClick'");
    viewMivCancelError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws here, before super.unbind could run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mllOrderError = null;

    viewMllLukuang.setOnClickListener(null);
    viewMllLukuang = null;
    viewMllRefresh.setOnClickListener(null);
    viewMllRefresh = null;
    viewMllGuiwei.setOnClickListener(null);
    viewMllGuiwei = null;
    viewMivCancelError.setOnClickListener(null);
    viewMivCancelError = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
