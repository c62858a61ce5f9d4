/*
 * Fills BankEditActivity's five view fields from the matching ids in source.
 * Utils.findRequiredViewAsType fails when a view is missing or of another type. unbind nulls the
 * target and each field, and throws IllegalStateException when called a second time.
 */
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

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.bank_edit_title, "field 'mTitleBar'", TitleBar.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.bank_edit_submit, "field 'submitView'", TextView.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.bank_edit_number, "field 'numberView'", EditText.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.bank_edit_name, "field 'nameView'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.bank_edit_card, "field 'cardView'", TextView.class);
  }

  @Override
  public void unbind() {
    BankEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind fails at the check instead of
    // clearing the fields again.
    this.target = null;

    target.mTitleBar = null;
    target.submitView = null;
    target.numberView = null;
    target.nameView = null;
    target.cardView = null;
  }
}
