/*
 * Connects MainType1Fragment's six view fields to the inflated layout and routes taps on
 * miv_center and miv_liwu to its onClick. Both views are stored in a field and also wired for
 * clicks, so each is looked up once with findRequiredView and then cast. unbind nulls every field
 * and listener once, and throws if called again.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.fentanix.car.lzcxcardriver.view.ViewPagerMain;
import com.galrifen.trip.driver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainType1Fragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already released.
   */
  public MainType1Fragment target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  public View viewCenter;

  public View viewLiwu;

  public MainType1Fragment_ViewBinding(final MainType1Fragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    View view;
    // The view is found once, then castView checks it is an ImageView; a missing id or a wrong
    // type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.miv_center, "field 'mivCenter' and method 'onClick'");
    target.mivCenter = Utils.castView(view, R.id.miv_center, "field 'mivCenter'", ImageView.class);
    viewCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.miv_liwu, "field 'mivLiwu' and method 'onClick'");
    target.mivLiwu = Utils.castView(view, R.id.miv_liwu, "field 'mivLiwu'", ImageView.class);
    viewLiwu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mllTitle = Utils.findRequiredViewAsType(source, R.id.mll_title, "field 'mllTitle'", LinearLayout.class);
    target.mvpMain = Utils.findRequiredViewAsType(source, R.id.mvp_main, "field 'mvpMain'", ViewPagerMain.class);
  }

  @Override
  public void unbind() {
    MainType1Fragment target = this.target;
    // A second unbind throws instead of touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mivCenter = null;
    target.indicator = null;
    target.mivLiwu = null;
    target.mllTitle = null;
    target.mvpMain = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep
    // the detached fragment reachable.
    viewCenter.setOnClickListener(null);
    viewCenter = null;
    viewLiwu.setOnClickListener(null);
    viewLiwu = null;
  }
}
