/*
 * Wires MyOrderFragment's fields to views in the inflated layout and routes taps on the two header
 * rows to its onClick. The constructor looks up each id and fails if a view is absent or of the
 * wrong class. unbind nulls every field, removes the two click listeners and may be called only
 * once.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyOrderFragment_ViewBinding implements Unbinder {
  public MyOrderFragment target;

  /**
   * Kept so that unbind can still reach the same view and remove its listener after the target's
   * fields are cleared.
   */
  public View viewOrdering;

  public View viewOrderHistory;

  public MyOrderFragment_ViewBinding(final MyOrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mll_ordering, "field 'mllOrdering' and method 'onClick'");
    target.mllOrdering = Utils.castView(view, R.id.mll_ordering, "field 'mllOrdering'", LinearLayout.class);
    viewOrdering = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_order_history, "field 'mllOrderHistory' and method 'onClick'");
    target.mllOrderHistory = Utils.castView(view, R.id.mll_order_history, "field 'mllOrderHistory'", LinearLayout.class);
    viewOrderHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mvpOrder = Utils.findRequiredViewAsType(source, R.id.mvp_order, "field 'mvpOrder'", ViewPager.class);
    // mv1, mv2 and the choose views are plain View fields, so only the id lookup is needed,
    // without a cast.
    target.mv1 = Utils.findRequiredView(source, R.id.mv_1, "field 'mv1'");
    target.mtv1 = Utils.findRequiredViewAsType(source, R.id.mtv_1, "field 'mtv1'", TextView.class);
    target.mv2 = Utils.findRequiredView(source, R.id.mv_2, "field 'mv2'");
    target.mtv2 = Utils.findRequiredViewAsType(source, R.id.mtv_2, "field 'mtv2'", TextView.class);
    target.mvChoose1 = Utils.findRequiredView(source, R.id.mv_choose1, "field 'mvChoose1'");
    target.mvChoose2 = Utils.findRequiredView(source, R.id.mv_choose2, "field 'mvChoose2'");
  }

  @Override
  public void unbind() {
    MyOrderFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mllOrdering = null;
    target.mllOrderHistory = null;
    target.mvpOrder = null;
    target.mv1 = null;
    target.mtv1 = null;
    target.mv2 = null;
    target.mtv2 = null;
    target.mvChoose1 = null;
    target.mvChoose2 = null;

    viewOrdering.setOnClickListener(null);
    viewOrdering = null;
    viewOrderHistory.setOnClickListener(null);
    viewOrderHistory = null;
  }
}
