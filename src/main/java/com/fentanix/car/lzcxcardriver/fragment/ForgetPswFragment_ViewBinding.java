/*
 * Binds ForgetPswFragment's phone, code and two password fields plus the code button. It sends
 * clicks on both the code button and the next button into the fragment's single onClick, passing
 * the clicked view so the fragment can switch on its id. unbind reverses all of this.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class ForgetPswFragment_ViewBinding implements Unbinder {
  public ForgetPswFragment target;

  public View mtvGetCodeView;

  public View mtvNextView;

  public ForgetPswFragment_ViewBinding(final ForgetPswFragment target, View source) {
    this.target = target;

    View view;
    // mtv_getCode is both a field and a click target, so one lookup fills the field and also
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.mtv_getCode, "field 'mtv_getCode' and method 'onClick'");
    target.mtv_getCode = Utils.castView(view, R.id.mtv_getCode, "field 'mtv_getCode'", TextView.class);
    mtvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick_p0) {
        target.onClick(doClick_p0);
      }
    });
    target.met_phone = Utils.findRequiredViewAsType(source, R.id.met_phone, "field 'met_phone'", EditText.class);
    target.met_code = Utils.findRequiredViewAsType(source, R.id.met_code, "field 'met_code'", EditText.class);
    target.met_newpsw = Utils.findRequiredViewAsType(source, R.id.met_newpsw, "field 'met_newpsw'", EditText.class);
    target.met_newpsw2 = Utils.findRequiredViewAsType(source, R.id.met_newpsw2, "field 'met_newpsw2'", EditText.class);
    // mtv_next gets no field in the fragment. It is looked up only so it can take a listener, and
    // its view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.mtv_next, "method 'onClick'");
    mtvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick_p0) {
        target.onClick(doClick_p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswFragment target = this.target;
    // Guards against a second unbind. Only the first call clears the fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtv_getCode = null;
    target.met_phone = null;
    target.met_code = null;
    target.met_newpsw = null;
    target.met_newpsw2 = null;

    mtvGetCodeView.setOnClickListener(null);
    mtvGetCodeView = null;
    mtvNextView.setOnClickListener(null);
    mtvNextView = null;
  }
}
