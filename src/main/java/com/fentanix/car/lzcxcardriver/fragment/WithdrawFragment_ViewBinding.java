/*
 * Connects WithdrawFragment to its layout. The constructor looks up each required view by id,
 * casts it and assigns it to the fragment's field. It also wires the all-withdraw, start and rules
 * views to the fragment's onClick through DebouncingOnClickListener. The three clickable views are
 * kept here so that unbind() can detach their listeners after clearing the fragment's fields.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class WithdrawFragment_ViewBinding implements Unbinder {
  public WithdrawFragment target;

  /**
   * These are held only so that unbind() can remove their click listeners; the rules view has no
   * fragment field, so mtvRulesView is its only reference here.
   */
  public View mtvAllWithdrawView;

  public View mtvStartView;

  public View mtvRulesView;

  public WithdrawFragment_ViewBinding(WithdrawFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type,
    // putting the description string in the message, so a layout without any of these views fails
    // when it is bound.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtv1 = Utils.findRequiredViewAsType(source, R.id.mtv_1, "field 'mtv1'", TextView.class);
    target.mtvMoney = Utils.findRequiredViewAsType(source, R.id.mtv_money, "field 'mtvMoney'", TextView.class);
    target.mtv2 = Utils.findRequiredViewAsType(source, R.id.mtv_2, "field 'mtv2'", TextView.class);
    target.mtv3 = Utils.findRequiredViewAsType(source, R.id.mtv_3, "field 'mtv3'", TextView.class);
    target.metMoney = Utils.findRequiredViewAsType(source, R.id.met_money, "field 'metMoney'", ClearableEditTextWithIcon.class);
    // This view is both a field and a click source, so it is looked up once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.mtv_all_withdraw, "field 'mtvAllWithdraw' and method 'onClick'");
    target.mtvAllWithdraw = Utils.castView(view, R.id.mtv_all_withdraw, "field 'mtvAllWithdraw'", TextView.class);
    mtvAllWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvTo = Utils.findRequiredViewAsType(source, R.id.mtv_to, "field 'mtvTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mtv_start, "field 'mtvStart' and method 'onClick'");
    target.mtvStart = Utils.castView(view, R.id.mtv_start, "field 'mtvStart'", TextView.class);
    mtvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mtv_rules is looked up only for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.mtv_rules, "method 'onClick'");
    mtvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawFragment target = this.target;
    // Nulling target first makes a second unbind() throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mtv1 = null;
    target.mtvMoney = null;
    target.mtv2 = null;
    target.mtv3 = null;
    target.metMoney = null;
    target.mtvAllWithdraw = null;
    target.mtvTo = null;
    target.mtvStart = null;

    // Listeners are removed so the views no longer call back into the fragment after it is
    // released.
    mtvAllWithdrawView.setOnClickListener(null);
    mtvAllWithdrawView = null;
    mtvStartView.setOnClickListener(null);
    mtvStartView = null;
    mtvRulesView.setOnClickListener(null);
    mtvRulesView = null;
  }
}
