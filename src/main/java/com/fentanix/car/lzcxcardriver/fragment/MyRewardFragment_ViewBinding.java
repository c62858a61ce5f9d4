/*
 * Binds MyRewardFragment's title bar, tab indicator and pager by id from the inflated view,
 * failing if any is missing or of the wrong class. unbind drops the target reference and nulls all
 * three fields, and a second call throws IllegalStateException. MyRewardFragment's selectPage
 * checks mvp for null because of this clearing.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyRewardFragment_ViewBinding implements Unbinder {
  public MyRewardFragment target;

  public MyRewardFragment_ViewBinding(MyRewardFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mvp = Utils.findRequiredViewAsType(source, R.id.mvp, "field 'mvp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyRewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.indicator = null;
    target.mvp = null;
  }
}
