/*
 * Looks up each view by id in the given root view and assigns it to the matching field of
 * ForeignBindBankCardActivity. Utils.findRequiredViewAsType fails at construction if an id is
 * missing or has the wrong type, and the quoted field name appears in that error. unbind later
 * clears every one of those fields and the stored activity reference.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class ForeignBindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the binding has been released.
   */
  private ForeignBindBankCardActivity activity;

  public ForeignBindBankCardActivity_ViewBinding(ForeignBindBankCardActivity activity, View view) {
    this.activity = activity;
    activity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_title, "field 'mTitleBar'", TitleBar.class);
    activity.mBornContainer = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_born_container, "field 'mBornContainer'", LinearLayout.class);
    activity.mNameInput = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_name_input, "field 'mNameInput'", EditText.class);
    activity.mAddressInput = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_address_input, "field 'mAddressInput'", EditText.class);
    activity.mCityInput = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_city_input, "field 'mCityInput'", EditText.class);
    activity.mAccountInput = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_account_input, "field 'mAccountInput'", EditText.class);
    activity.mBankCodeInput = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_bank_code_input, "field 'mBankCodeInput'", EditText.class);
    activity.mBankNameInput = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_bank_name_input, "field 'mBankNameInput'", EditText.class);
    activity.mName = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_name, "field 'mName'", TextView.class);
    activity.mAddress = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_address, "field 'mAddress'", TextView.class);
    activity.mCity = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_city, "field 'mCity'", TextView.class);
    activity.mAccount = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_account, "field 'mAccount'", TextView.class);
    activity.mBankCode = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_bank_code, "field 'mBankCode'", TextView.class);
    activity.mBankName = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_bank_name, "field 'mBankName'", TextView.class);
    activity.mDay = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_day, "field 'mDay'", TextView.class);
    activity.mMonth = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_month, "field 'mMonth'", TextView.class);
    activity.mYear = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_year, "field 'mYear'", TextView.class);
    activity.mNext = Utils.findRequiredViewAsType(view, R.id.foreign_bind_bank_card_next, "field 'mNext'", TextView.class);
  }

  @Override
  public void unbind() {
    ForeignBindBankCardActivity target = this.activity;
    // A second unbind call finds null here and returns without touching the activity.
    if (target == null) {
      return;
    }
    // The reference is cleared first, and then each view field is set to null, so the activity no
    // longer holds its views after unbinding.
    this.activity = null;
    target.mTitleBar = null;
    target.mBornContainer = null;
    target.mNameInput = null;
    target.mAddressInput = null;
    target.mCityInput = null;
    target.mAccountInput = null;
    target.mBankCodeInput = null;
    target.mBankNameInput = null;
    target.mName = null;
    target.mAddress = null;
    target.mCity = null;
    target.mAccount = null;
    target.mBankCode = null;
    target.mBankName = null;
    target.mDay = null;
    target.mMonth = null;
    target.mYear = null;
    target.mNext = null;
  }

}
