package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class PwdSetAgainActivity_ViewBinding implements Unbinder {
  private PwdSetAgainActivity target;

  public PwdSetAgainActivity_ViewBinding(PwdSetAgainActivity target, View source) {
    this.target = target;

    target.backView = Utils.a(source, R.id.pwd_set_back, "field 'backView'", ImageView.class);
    target.pwdView = Utils.a(source, R.id.pwd_set_pwd, "field 'pwdView'", EditText.class);
    target.styleView = Utils.a(source, R.id.pwd_set_style, "field 'styleView'", ImageView.class);
    target.submitView = Utils.a(source, R.id.pwd_set_submit, "field 'submitView'", TextView.class);
  }
}
