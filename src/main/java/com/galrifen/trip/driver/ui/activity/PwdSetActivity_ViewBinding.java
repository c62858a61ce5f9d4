/*
 * Connects a PwdSetActivity to the four views of its layout. The constructor looks up each id
 * under the given root view and stores the view in the matching activity field. unbind clears
 * those fields again, so it is meant to run once, after construction.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class PwdSetActivity_ViewBinding implements Unbinder {
  private PwdSetActivity target;

  public PwdSetActivity_ViewBinding(PwdSetActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.pwd_set_back, "field 'backView'", ImageView.class);
    target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwd_set_pwd, "field 'pwdView'", EditText.class);
    target.styleView = Utils.findRequiredViewAsType(source, R.id.pwd_set_style, "field 'styleView'", ImageView.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.pwd_set_submit, "field 'submitView'", TextView.class);
  }

  @Override
  public void unbind() {
    PwdSetActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.pwdView = null;
    target.styleView = null;
    target.submitView = null;
  }
}
