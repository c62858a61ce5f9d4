/*
 * Wires a TodayOrderInfoView to its layout. For each of six ids it finds the required view under
 * source, casts it to TextView into the matching target field, and gives it a click listener that
 * forwards to target.onClick. The View references are also kept here so unbind can remove the
 * listeners and clear every field, after which the binding cannot be used again.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class TodayOrderInfoView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used up.
   */
  public TodayOrderInfoView target;

  public View viewStartTime;

  public View viewStarttime;

  public View viewTomyJuli;

  public View viewTodayMoneyinfo;

  public View viewPriceInfo;

  public View viewPrice;

  public TodayOrderInfoView_ViewBinding(final TodayOrderInfoView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.mtv_start_time, "field 'mtvStartTime' and method 'onClick'");
    // Throws if the found view is not a TextView.
    target.mtvStartTime = Utils.castView(view, R.id.mtv_start_time, "field 'mtvStartTime'", TextView.class);
    viewStartTime = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_starttime, "field 'mtvStarttime' and method 'onClick'");
    target.mtvStarttime = Utils.castView(view, R.id.mtv_starttime, "field 'mtvStarttime'", TextView.class);
    viewStarttime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_tomy_juli, "field 'mtvTomyJuli' and method 'onClick'");
    target.mtvTomyJuli = Utils.castView(view, R.id.mtv_tomy_juli, "field 'mtvTomyJuli'", TextView.class);
    viewTomyJuli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_today_moneyinfo, "field 'mtvTodayMoneyinfo' and method 'onClick'");
    target.mtvTodayMoneyinfo = Utils.castView(view, R.id.mtv_today_moneyinfo, "field 'mtvTodayMoneyinfo'", TextView.class);
    viewTodayMoneyinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_price_info, "field 'mtvPriceInfo' and method 'onClick'");
    target.mtvPriceInfo = Utils.castView(view, R.id.mtv_price_info, "field 'mtvPriceInfo'", TextView.class);
    viewPriceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_price, "field 'mtvPrice' and method 'onClick'");
    target.mtvPrice = Utils.castView(view, R.id.mtv_price, "field 'mtvPrice'", TextView.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TodayOrderInfoView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects any later call.
    this.target = null;

    target.mtvStartTime = null;
    target.mtvStarttime = null;
    target.mtvTomyJuli = null;
    target.mtvTodayMoneyinfo = null;
    target.mtvPriceInfo = null;
    target.mtvPrice = null;

    // Removing each listener drops the anonymous listener's reference to target.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewStarttime.setOnClickListener(null);
    viewStarttime = null;
    viewTomyJuli.setOnClickListener(null);
    viewTomyJuli = null;
    viewTodayMoneyinfo.setOnClickListener(null);
    viewTodayMoneyinfo = null;
    viewPriceInfo.setOnClickListener(null);
    viewPriceInfo = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
  }
}
