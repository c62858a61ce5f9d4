/*
 * Connects RegisterActivity to its layout. The constructor looks up each view in source and casts
 * it into the matching field on target, and it gives the five clickable views listeners that
 * forward to target.onClick. Every lookup is required, so a missing id throws
 * IllegalStateException with the description string. The clickable views are also kept in fields
 * so unbind can detach their listeners before nulling every bound field; unbind may run only once,
 * since a second call throws.
 */
package com.fentanix.car.lzcxcardriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where setting it to null marks the bindings as
   * cleared.
   */
  public RegisterActivity target;

  /**
   * Held only so unbind can detach its click listener; the other view fields below serve the same
   * purpose.
   */
  public View nextView;

  public View xieyiView;

  public View zhenceView;

  public View customerPhoneView;

  public View forgetPswView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.metPhone = Utils.findRequiredViewAsType(source, R.id.met_phone, "field 'metPhone'", ClearableEditTextWithIcon.class);
    // The description names both the field and the handler, so a failed lookup reports everything
    // that depended on this view.
    view = Utils.findRequiredView(source, R.id.mtv_next, "field 'mtvNext' and method 'onClick'");
    target.mtvNext = Utils.castView(view, R.id.mtv_next, "field 'mtvNext'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick passes the view to
    // onClick, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_xieyi, "field 'mtvXieyi' and method 'onClick'");
    target.mtvXieyi = Utils.castView(view, R.id.mtv_xieyi, "field 'mtvXieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_zhence, "field 'mtvZhence' and method 'onClick'");
    target.mtvZhence = Utils.castView(view, R.id.mtv_zhence, "field 'mtvZhence'", TextView.class);
    zhenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mivChoose = Utils.findRequiredViewAsType(source, R.id.miv_choose, "field 'mivChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mtv_customerPhone, "field 'mtvCustomerPhone' and method 'onClick'");
    target.mtvCustomerPhone = Utils.castView(view, R.id.mtv_customerPhone, "field 'mtvCustomerPhone'", TextView.class);
    customerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.mtv_title, "field 'mtvTitle'", TextView.class);
    target.met_phone2 = Utils.findRequiredViewAsType(source, R.id.met_phone2, "field 'met_phone2'", EditText.class);
    target.met_psw = Utils.findRequiredViewAsType(source, R.id.met_psw, "field 'met_psw'", EditText.class);
    // mtvForgetPsw has no field on the activity; it is looked up only to attach the click handler
    // and is kept in forgetPswView for unbind.
    view = Utils.findRequiredView(source, R.id.mtvForgetPsw, "method 'onClick'");
    forgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Reading target and then clearing it makes a second unbind fail fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.metPhone = null;
    target.mtvNext = null;
    target.mtvXieyi = null;
    target.mtvZhence = null;
    target.mivChoose = null;
    target.mtvCustomerPhone = null;
    target.mtvTitle = null;
    target.met_phone2 = null;
    target.met_psw = null;

    // Listeners are cleared before the references are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    nextView.setOnClickListener(null);
    nextView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    zhenceView.setOnClickListener(null);
    zhenceView = null;
    customerPhoneView.setOnClickListener(null);
    customerPhoneView = null;
    forgetPswView.setOnClickListener(null);
    forgetPswView = null;
  }
}
