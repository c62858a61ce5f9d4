package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class BankEditActivity_ViewBinding implements Unbinder {
  private BankEditActivity target;

  public BankEditActivity_ViewBinding(BankEditActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.a(source, R.id.bank_edit_title, "field 'mTitleBar'", TitleBar.class);
    target.submitView = Utils.a(source, R.id.bank_edit_submit, "field 'submitView'", TextView.class);
    target.numberView = Utils.a(source, R.id.bank_edit_number, "field 'numberView'", EditText.class);
    target.nameView = Utils.a(source, R.id.bank_edit_name, "field 'nameView'", TextView.class);
    target.cardView = Utils.a(source, R.id.bank_edit_card, "field 'cardView'", TextView.class);
  }
}
