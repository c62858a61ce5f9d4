/*
 * Connects BankCardVerifyCodeActivity's view fields to the views of its layout and later clears
 * them. The constructor looks up each id in source with Utils.findRequiredViewAsType, which fails
 * when the view is missing or of another type, and stores the view in the matching field. unbind
 * sets the target and every field back to null, and a second unbind throws IllegalStateException.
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

public class BankCardVerifyCodeActivity_ViewBinding implements Unbinder {
  private BankCardVerifyCodeActivity target;

  public BankCardVerifyCodeActivity_ViewBinding(BankCardVerifyCodeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.bank_card_verify_code_title, "field 'mTitleBar'", TitleBar.class);
    target.mSendCodeContainer = Utils.findRequiredViewAsType(source, R.id.bank_card_verify_code_get_code_container, "field 'mSendCodeContainer'", LinearLayout.class);
    target.mSendCodeTextView = Utils.findRequiredViewAsType(source, R.id.bank_card_verify_code_get_code_text, "field 'mSendCodeTextView'", TextView.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.bank_card_verify_code_phone, "field 'mPhoneTextView'", TextView.class);
    target.mNextView = Utils.findRequiredViewAsType(source, R.id.bank_card_verify_code_next, "field 'mNextView'", TextView.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.bank_card_verify_code_edit, "field 'mCodeEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    BankCardVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mSendCodeContainer = null;
    target.mSendCodeTextView = null;
    target.mPhoneTextView = null;
    target.mNextView = null;
    target.mCodeEditText = null;
  }
}
