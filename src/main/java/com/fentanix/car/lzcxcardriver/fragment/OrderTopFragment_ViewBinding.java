/*
 * Connects OrderTopFragment's annotated fields to views in its inflated layout. The constructor
 * looks up each id in the source view and assigns it, and unbind sets every field back to null
 * once.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderTopFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  public OrderTopFragment target;

  public OrderTopFragment_ViewBinding(OrderTopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is missing from
    // the layout or the view has another type.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtvTop = Utils.findRequiredViewAsType(source, R.id.mtv_top, "field 'mtvTop'", TextView.class);
    // These two are plain View fields, so the lookup needs no cast.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
    target.mvTag = Utils.findRequiredView(source, R.id.mv_tag, "field 'mvTag'");
    target.mtvDate = Utils.findRequiredViewAsType(source, R.id.mtv_date, "field 'mtvDate'", TextView.class);
    target.mtvCity = Utils.findRequiredViewAsType(source, R.id.mtv_city, "field 'mtvCity'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mvp = Utils.findRequiredViewAsType(source, R.id.mvp, "field 'mvp'", ViewPager.class);
    target.mtvYouOrder = Utils.findRequiredViewAsType(source, R.id.mtv_you_order, "field 'mtvYouOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderTopFragment target = this.target;
    // A second unbind fails loudly instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any code that runs later in the fragment
    // has to check them first.
    target.mtitlebar = null;
    target.mtvTop = null;
    target.vline = null;
    target.mvTag = null;
    target.mtvDate = null;
    target.mtvCity = null;
    target.indicator = null;
    target.mvp = null;
    target.mtvYouOrder = null;
  }
}
