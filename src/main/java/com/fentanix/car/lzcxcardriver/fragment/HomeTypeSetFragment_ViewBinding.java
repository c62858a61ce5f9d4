/*
 * Wires HomeTypeSetFragment to its layout. The constructor finds seven views by id, stores them in
 * the fragment's fields and gives four of them a click listener that forwards the tapped view to
 * the fragment's onClick. It keeps its own references to those four clickable views, so unbind can
 * detach their listeners after clearing the fragment fields. unbind may run only once, and the
 * target field serves as the guard.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeTypeSetFragment_ViewBinding implements Unbinder {
  public HomeTypeSetFragment target;

  public View view1;

  public View view2;

  public View mllType1View;

  public View mllType2View;

  public HomeTypeSetFragment_ViewBinding(final HomeTypeSetFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    // findRequiredView throws if the id is absent from source, so a layout lacking view1 fails
    // here before any later view is bound.
    view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onClick'");
    target.view1 = view;
    view1 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once; the tapped view's id then picks the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "field 'view2' and method 'onClick'");
    target.view2 = view;
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mivChoose1 = Utils.findRequiredViewAsType(source, R.id.miv_choose1, "field 'mivChoose1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mll_type1, "field 'mllType1' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and throws otherwise; the uncast view
    // is what this class keeps for removing the listener.
    target.mllType1 = Utils.castView(view, R.id.mll_type1, "field 'mllType1'", LinearLayout.class);
    mllType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mivChoose2 = Utils.findRequiredViewAsType(source, R.id.miv_choose2, "field 'mivChoose2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mll_type2, "field 'mllType2' and method 'onClick'");
    target.mllType2 = Utils.castView(view, R.id.mll_type2, "field 'mllType2'", LinearLayout.class);
    mllType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeTypeSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.view1 = null;
    target.view2 = null;
    target.mivChoose1 = null;
    target.mllType1 = null;
    target.mivChoose2 = null;
    target.mllType2 = null;

    // Listeners are removed through this class's own references, because the fragment fields were
    // already nulled above.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    mllType1View.setOnClickListener(null);
    mllType1View = null;
    mllType2View.setOnClickListener(null);
    mllType2View = null;
  }
}
