/*
 * Fills DriveringStart1View's three TextView fields and its navigation view, and routes clicks on
 * the navigation view through a debouncing listener to target.onClick. unbind nulls those fields,
 * removes the listener and clears the target, so it works only once.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class DriveringStart1View_ViewBinding implements Unbinder {
  private DriveringStart1View target;

  private View mvTodaohangView;

  public DriveringStart1View_ViewBinding(final DriveringStart1View target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view found is not a
    // TextView.
    target.mtvGo = Utils.findRequiredViewAsType(source, R.id.mtv_go, "field 'mtvGo'", TextView.class);
    target.mtvAdr = Utils.findRequiredViewAsType(source, R.id.mtv_adr, "field 'mtvAdr'", TextView.class);
    target.mtvInfo = Utils.findRequiredViewAsType(source, R.id.mtv_info, "field 'mtvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mv_todaohang, "field 'mvTodaohang' and method 'onClick'");
    target.mvTodaohang = view;
    // A separate reference to the navigation view keeps its listener removable in unbind after the
    // target's field is nulled.
    mvTodaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriveringStart1View target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvGo = null;
    target.mtvAdr = null;
    target.mtvInfo = null;
    target.mvTodaohang = null;

    mvTodaohangView.setOnClickListener(null);
    mvTodaohangView = null;
  }
}
