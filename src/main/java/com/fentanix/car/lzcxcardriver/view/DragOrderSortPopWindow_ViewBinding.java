/*
 * Connects DragOrderSortPopWindow's four sort TextViews to its fields and its onClick method, and
 * later undoes those connections. The constructor looks up each id in the source view, casts it to
 * TextView, stores it on the target, and keeps a private reference so its listener can be removed
 * later. Each click listener is a DebouncingOnClickListener that forwards to target.onClick.
 * unbind works once: it nulls the target's fields and the listeners, and any later call throws.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class DragOrderSortPopWindow_ViewBinding implements Unbinder {
  private DragOrderSortPopWindow target;

  private View sort1View;

  private View sort2View;

  private View sort3View;

  private View sort4View;

  public DragOrderSortPopWindow_ViewBinding(final DragOrderSortPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description names the field
    // and method it was looking for.
    view = Utils.findRequiredView(source, R.id.mtv_sort1, "field 'mtvSort1' and method 'onClick'");
    target.mtvSort1 = Utils.castView(view, R.id.mtv_sort1, "field 'mtvSort1'", TextView.class);
    sort1View = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the next
    // main-thread post, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_sort2, "field 'mtvSort2' and method 'onClick'");
    target.mtvSort2 = Utils.castView(view, R.id.mtv_sort2, "field 'mtvSort2'", TextView.class);
    sort2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_sort3, "field 'mtvSort3' and method 'onClick'");
    target.mtvSort3 = Utils.castView(view, R.id.mtv_sort3, "field 'mtvSort3'", TextView.class);
    // Kept apart from the target's field so the listener can still be removed in unbind after that
    // field is nulled.
    sort3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_sort4, "field 'mtvSort4' and method 'onClick'");
    target.mtvSort4 = Utils.castView(view, R.id.mtv_sort4, "field 'mtvSort4'", TextView.class);
    sort4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DragOrderSortPopWindow target = this.target;
    // Clearing target first makes a second unbind fail fast with IllegalStateException instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvSort1 = null;
    target.mtvSort2 = null;
    target.mtvSort3 = null;
    target.mtvSort4 = null;

    // Removing the listeners drops their references to the popup, and nulling the local references
    // releases the views.
    sort1View.setOnClickListener(null);
    sort1View = null;
    sort2View.setOnClickListener(null);
    sort2View = null;
    sort3View.setOnClickListener(null);
    sort3View = null;
    sort4View.setOnClickListener(null);
    sort4View = null;
  }
}
