/*
 * Binds BindBankCardActivity's six view fields to the views with the matching ids in source, each
 * through Utils.findRequiredViewAsType, which fails on a missing view or a wrong type. unbind
 * drops the target reference and nulls every field. Calling it again throws IllegalStateException
 * because target is already null.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  public BindBankCardActivity_ViewBinding(BindBankCardActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.bind_bank_card_title, "field 'mTitleBar'", TitleBar.class);
    target.mCheckBank = Utils.findRequiredViewAsType(source, R.id.bind_bank_card_check_bank, "field 'mCheckBank'", TextView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.bind_bank_card_next, "field 'mNext'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.bind_bank_card_name, "field 'mNameTextView'", TextView.class);
    target.mIdEditText = Utils.findRequiredViewAsType(source, R.id.bind_bank_card_id_edit, "field 'mIdEditText'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.bind_bank_card_phone_edit, "field 'mPhoneEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes the check above reject a second call.
    this.target = null;

    target.mTitleBar = null;
    target.mCheckBank = null;
    target.mNext = null;
    target.mNameTextView = null;
    target.mIdEditText = null;
    target.mPhoneEditText = null;
  }
}
