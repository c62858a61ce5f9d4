/*
 * Connects MyWalletFragment's fields to views in the inflated layout and routes clicks on five of
 * them to the fragment's onClick. The constructor assigns each required view; the lookup throws if
 * a view is missing or has the wrong type. Clicks go through debouncing listeners that call
 * target.onClick. unbind reverses all of this once: it nulls the fragment's fields, detaches the
 * listeners from the five click views it kept, and refuses a second call.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.SettingBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class MyWalletFragment_ViewBinding implements Unbinder {
  public MyWalletFragment target;

  /**
   * The click views are held here so unbind can remove their listeners after the fragment's own
   * fields are nulled.
   */
  public View mtv3View;

  public View mvTagView;

  public View mcvTixianView;

  public View msbBindAlipayView;

  public View msbMoneyListView;

  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtv1 = Utils.findRequiredViewAsType(source, R.id.mtv_1, "field 'mtv1'", TextView.class);
    target.mtvMoney = Utils.findRequiredViewAsType(source, R.id.mtv_money, "field 'mtvMoney'", TextView.class);
    target.mtv2 = Utils.findRequiredViewAsType(source, R.id.mtv_2, "field 'mtv2'", TextView.class);
    // A scratch variable reused for every view that needs both a field and a click listener.
    View view;
    // The view is looked up first and then type-checked by castView; the message names both field
    // and method so a failure points at either binding.
    target.mtv3 = Utils.castView(view = Utils.findRequiredView(source, R.id.mtv_3, "field 'mtv3' and method 'onClick'"), R.id.mtv_3, "field 'mtv3'", TextView.class);
    mtv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvDongjieMoney = Utils.findRequiredViewAsType(source, R.id.mtv_dongjie_money, "field 'mtvDongjieMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mv_tag, "field 'mvTag' and method 'onClick'");
    // mvTag is a plain View, so no cast step is needed.
    target.mvTag = view;
    mvTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvTixianMoney = Utils.findRequiredViewAsType(source, R.id.mtv_tixian_money, "field 'mtvTixianMoney'", TextView.class);
    target.mcCard = Utils.findRequiredViewAsType(source, R.id.mc_card, "field 'mcCard'", ConstraintLayout.class);
    target.mcvTixian = Utils.castView(view = Utils.findRequiredView(source, R.id.mcv_tixian, "field 'mcvTixian' and method 'onClick'"), R.id.mcv_tixian, "field 'mcvTixian'", CardView.class);
    mcvTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msbBindAlipay = Utils.castView(view = Utils.findRequiredView(source, R.id.msb_bind_alipay, "field 'msbBindAlipay' and method 'onClick'"), R.id.msb_bind_alipay, "field 'msbBindAlipay'", SettingBar.class);
    msbBindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msbMoneyList = Utils.castView(view = Utils.findRequiredView(source, R.id.msb_money_list, "field 'msbMoneyList' and method 'onClick'"), R.id.msb_money_list, "field 'msbMoneyList'", SettingBar.class);
    msbMoneyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields first means it no longer references the destroyed views.
    target.mtitlebar = null;
    target.mtv1 = null;
    target.mtvMoney = null;
    target.mtv2 = null;
    target.mtv3 = null;
    target.mtvDongjieMoney = null;
    target.mvTag = null;
    target.mtvTixianMoney = null;
    target.mcCard = null;
    target.mcvTixian = null;
    target.msbBindAlipay = null;
    target.msbMoneyList = null;

    // Listeners are detached so the views stop referencing the fragment.
    mtv3View.setOnClickListener(null);
    mtv3View = null;
    mvTagView.setOnClickListener(null);
    mvTagView = null;
    mcvTixianView.setOnClickListener(null);
    mcvTixianView = null;
    msbBindAlipayView.setOnClickListener(null);
    msbBindAlipayView = null;
    msbMoneyListView.setOnClickListener(null);
    msbMoneyListView = null;
  }
}
