/*
 * Finds NewsCenterFragment's title bar, indicator and pager in the layout and assigns them to its
 * fields; the lookup throws if any view is missing or has another type. unbind clears those fields
 * once, and a second call raises IllegalStateException. No click listeners are involved.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsCenterFragment_ViewBinding implements Unbinder {
  public NewsCenterFragment target;

  public NewsCenterFragment_ViewBinding(NewsCenterFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mvp = Utils.findRequiredViewAsType(source, R.id.mvp, "field 'mvp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.indicator = null;
    target.mvp = null;
  }
}
