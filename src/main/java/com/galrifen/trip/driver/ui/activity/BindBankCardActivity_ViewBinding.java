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

    target.mTitleBar = Utils.a(source, R.id.bind_bank_card_title, "field 'mTitleBar'", TitleBar.class);
    target.mCheckBank = Utils.a(source, R.id.bind_bank_card_check_bank, "field 'mCheckBank'", TextView.class);
    target.mNext = Utils.a(source, R.id.bind_bank_card_next, "field 'mNext'", TextView.class);
    target.mNameTextView = Utils.a(source, R.id.bind_bank_card_name, "field 'mNameTextView'", TextView.class);
    target.mIdEditText = Utils.a(source, R.id.bind_bank_card_id_edit, "field 'mIdEditText'", EditText.class);
    target.mPhoneEditText = Utils.a(source, R.id.bind_bank_card_phone_edit, "field 'mPhoneEditText'", EditText.class);
  }
}
