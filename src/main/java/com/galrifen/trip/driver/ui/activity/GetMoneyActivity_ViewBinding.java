/*
 * Binds the seven views of the withdrawal screen to GetMoneyActivity's fields and clears them
 * again. The constructor resolves each id within source and assigns the view straight to the
 * activity. unbind drops the activity reference first, then nulls the same fields. A repeated
 * unbind throws IllegalStateException.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class GetMoneyActivity_ViewBinding implements Unbinder {
  private GetMoneyActivity target;

  /**
   * Any id not found in source, or found with another type, makes findRequiredViewAsType throw
   * IllegalStateException, so get_money_input must be an EditText and the rest TextViews or a
   * TitleBar.
   */
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.get_money_title, "field 'mTitleBar'", TitleBar.class);
    target.mBankCard = Utils.findRequiredViewAsType(source, R.id.get_money_bank_card, "field 'mBankCard'", TextView.class);
    target.mAssetText = Utils.findRequiredViewAsType(source, R.id.get_money_asset_text, "field 'mAssetText'", TextView.class);
    target.mCanGet = Utils.findRequiredViewAsType(source, R.id.get_money_can_get, "field 'mCanGet'", TextView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.get_money_next, "field 'mNext'", TextView.class);
    target.mGetMoneyTotal = Utils.findRequiredViewAsType(source, R.id.get_money_total, "field 'mGetMoneyTotal'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.get_money_input, "field 'mInput'", EditText.class);
  }

  @Override
  public void unbind() {
    GetMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBankCard = null;
    target.mAssetText = null;
    target.mCanGet = null;
    target.mNext = null;
    target.mGetMoneyTotal = null;
    target.mInput = null;
  }
}
