/*
 * Wires a GrabOrdersFragment's views from its layout by resource ID and attaches a debounced click
 * handler to the sort row, which forwards to the fragment's onClick. unbind undoes this by
 * clearing the fragment's fields and the listener. The constructor runs once on the inflated root
 * view. A second unbind call throws IllegalStateException because target is already null.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.RefreshRecyclerview;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class GrabOrdersFragment_ViewBinding implements Unbinder {
  public GrabOrdersFragment target;

  /**
   * Kept so unbind can still remove the click listener from the sort row after the fragment's own
   * mllSort field has been cleared.
   */
  public View mllSortView;

  public GrabOrdersFragment_ViewBinding(final GrabOrdersFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtvOrdernum = Utils.findRequiredViewAsType(source, R.id.mtv_ordernum, "field 'mtvOrdernum'", TextView.class);
    target.mtvSort = Utils.findRequiredViewAsType(source, R.id.mtv_sort, "field 'mtvSort'", TextView.class);
    target.mvSort = Utils.findRequiredView(source, R.id.mv_sort, "field 'mvSort'");
    // The sort row is found once as a plain View and then cast, because the same view both fills
    // mllSort and receives the click listener.
    view = Utils.findRequiredView(source, R.id.mll_sort, "field 'mllSort' and method 'onClick'");
    target.mllSort = Utils.castView(view, R.id.mll_sort, "field 'mllSort'", LinearLayout.class);
    mllSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mrfrv = Utils.findRequiredViewAsType(source, R.id.mrfrv, "field 'mrfrv'", RefreshRecyclerview.class);
  }

  @Override
  public void unbind() {
    GrabOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mtvOrdernum = null;
    target.mtvSort = null;
    target.mvSort = null;
    target.mllSort = null;
    target.mrfrv = null;

    // The listener is detached from the stored view, which the fragment's nulled field can no
    // longer reach.
    mllSortView.setOnClickListener(null);
    mllSortView = null;
  }
}
