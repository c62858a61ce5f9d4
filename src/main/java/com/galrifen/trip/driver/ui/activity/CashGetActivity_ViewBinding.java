/*
 * Looks up the eleven CashGetActivity views by id in the inflated layout and assigns them to its
 * fields: the title bar, the text views for bank edit, submit, bank name, bank number,
 * withdraw-all, available amount and rule, the add-card and card-info containers, and the amount
 * input. unbind later nulls every one of those fields so the activity no longer references the
 * view tree.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class CashGetActivity_ViewBinding implements Unbinder {
  private CashGetActivity target;

  /**
   * Each lookup fails if its id is missing from the layout or the view has a different type, so
   * layout and field types must stay in step.
   */
  public CashGetActivity_ViewBinding(CashGetActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.cash_get_title, "field 'mTitleBar'", TitleBar.class);
    target.bankEditView = Utils.findRequiredViewAsType(source, R.id.cash_get_bank_edit, "field 'bankEditView'", TextView.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.cash_get_submit, "field 'submitView'", TextView.class);
    target.bankNameView = Utils.findRequiredViewAsType(source, R.id.cash_get_bank_name, "field 'bankNameView'", TextView.class);
    target.bankNumberView = Utils.findRequiredViewAsType(source, R.id.cash_get_bank_number, "field 'bankNumberView'", TextView.class);
    target.cashGetAllView = Utils.findRequiredViewAsType(source, R.id.cash_get_all, "field 'cashGetAllView'", TextView.class);
    target.getAddView = Utils.findRequiredViewAsType(source, R.id.cash_get_add, "field 'getAddView'", RelativeLayout.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.cash_get_info_container, "field 'infoView'", RelativeLayout.class);
    target.getMountView = Utils.findRequiredViewAsType(source, R.id.cash_get_mount, "field 'getMountView'", EditText.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.cash_get_amount, "field 'amountView'", TextView.class);
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.cash_get_rule, "field 'ruleView'", TextView.class);
  }

  @Override
  public void unbind() {
    CashGetActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.bankEditView = null;
    target.submitView = null;
    target.bankNameView = null;
    target.bankNumberView = null;
    target.cashGetAllView = null;
    target.getAddView = null;
    target.infoView = null;
    target.getMountView = null;
    target.amountView = null;
    target.ruleView = null;
  }
}
