/*
 * Connects MainGDFragment's two view fields to the inflated layout and routes taps on four views
 * to its onClick. Each tap goes through ButterKnife's DebouncingOnClickListener, so rapid repeats
 * are dropped before the fragment's own isFastClick check. unbind reverses all of it once and
 * fails on a second call.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class MainGDFragment_ViewBinding implements Unbinder {
  /**
   * Set to the fragment on construction and cleared by unbind; a null value marks the bindings as
   * released.
   */
  public MainGDFragment target;

  /**
   * The four clicked views are kept so unbind can detach their listeners; they are not stored on
   * the fragment.
   */
  public View viewLukuang;

  public View viewRefresh;

  public View viewGuiwei;

  public View viewCancelError;

  public MainGDFragment_ViewBinding(final MainGDFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted name
    // appears in that error message.
    target.mllOrderError = Utils.findRequiredViewAsType(source, R.id.mll_order_error, "field 'mllOrderError'", LinearLayout.class);
    target.mfMapview = Utils.findRequiredViewAsType(source, R.id.mf_mapview, "field 'mfMapview'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mll_lukuang, "method 'onClick'");
    viewLukuang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_refresh, "method 'onClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_guiwei, "method 'onClick'");
    viewGuiwei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_cancel_error, "method 'onClick'");
    viewCancelError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainGDFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mllOrderError = null;
    target.mfMapview = null;

    // Detaching listeners drops their references to the fragment, so the views no longer keep it
    // reachable.
    viewLukuang.setOnClickListener(null);
    viewLukuang = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewGuiwei.setOnClickListener(null);
    viewGuiwei = null;
    viewCancelError.setOnClickListener(null);
    viewCancelError = null;
  }
}
