/*
 * ButterKnife binding for OrderOKFragment. The constructor looks up each required view in the
 * given root and assigns it to the fragment's fields. It also wires the check-all text to the
 * fragment's onClick. unbind clears these fields and the listener, and it throws if it is called a
 * second time.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.SlideControlView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class OrderOKFragment_ViewBinding implements Unbinder {
  public OrderOKFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's own field has
   * been cleared.
   */
  public View checkAllView;

  public OrderOKFragment_ViewBinding(final OrderOKFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mtv_check_all, "field 'mtvCheckAll' and method 'onClick'");
    target.mtvCheckAll = Utils.castView(view, R.id.mtv_check_all, "field 'mtvCheckAll'", TextView.class);
    checkAllView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread; this works in addition to the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.met1 = Utils.findRequiredViewAsType(source, R.id.met1, "field 'met1'", EditText.class);
    target.met2 = Utils.findRequiredViewAsType(source, R.id.met2, "field 'met2'", EditText.class);
    target.met3 = Utils.findRequiredViewAsType(source, R.id.met3, "field 'met3'", EditText.class);
    target.mSlideBar = Utils.findRequiredViewAsType(source, R.id.mSlideBar, "field 'mSlideBar'", SlideControlView.class);
    target.mtvPrice = Utils.findRequiredViewAsType(source, R.id.mtv_price, "field 'mtvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderOKFragment target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mtvCheckAll = null;
    target.met1 = null;
    target.met2 = null;
    target.met3 = null;
    target.mSlideBar = null;
    target.mtvPrice = null;

    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
