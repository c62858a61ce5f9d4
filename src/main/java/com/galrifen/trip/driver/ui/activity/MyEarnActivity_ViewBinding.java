/*
 * Fills MyEarnActivity's bound view fields from a source view, and clears them again on unbind.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which casts to the field's
 * type and uses the quoted field name in its error when a view is missing or of the wrong type.
 * unbind nulls the same fields, and it may run only once.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.common.CommonLinearLayout;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class MyEarnActivity_ViewBinding implements Unbinder {
  private MyEarnActivity target;

  /**
   * All fourteen lookups must succeed, or the constructor throws and nothing is left half-usable
   * for the activity.
   */
  public MyEarnActivity_ViewBinding(MyEarnActivity target, View source) {
    this.target = target;

    // The quoted text names the target field, so a failed lookup points at which field could not
    // be bound.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.my_earn_title, "field 'mTitleBar'", TitleBar.class);
    target.mWeekText = Utils.findRequiredViewAsType(source, R.id.my_earn_week_text, "field 'mWeekText'",
        TextView.class);
    target.mWeekPayText =
        Utils.findRequiredViewAsType(source, R.id.my_earn_week_pay_text, "field 'mWeekPayText'", TextView.class);
    target.mTotalPayText =
        Utils.findRequiredViewAsType(source, R.id.my_earn_total_pay_text, "field 'mTotalPayText'", TextView.class);
    target.mWeekIncome =
        Utils.findRequiredViewAsType(source, R.id.my_earn_week_income, "field 'mWeekIncome'", TextView.class);
    target.mVVSWeekIncome =
        Utils.findRequiredViewAsType(source, R.id.my_earn_vvs_week_income, "field 'mVVSWeekIncome'", TextView.class);
    target.mWeekPay =
        Utils.findRequiredViewAsType(source, R.id.my_earn_week_pay, "field 'mWeekPay'", TextView.class);
    target.mTotalPay =
        Utils.findRequiredViewAsType(source, R.id.my_earn_total_pay, "field 'mTotalPay'", TextView.class);
    target.mBankCard =
        Utils.findRequiredViewAsType(source, R.id.my_earn_bank_card, "field 'mBankCard'", TextView.class);

    target.mWeekIncomeContainer = Utils.findRequiredViewAsType(source, R.id.my_earn_week_income_container, "field 'mWeekIncomeContainer'", CommonLinearLayout.class);
    target.mWeekPayContainer = Utils.findRequiredViewAsType(source, R.id.my_earn_week_pay_container, "field 'mWeekPayContainer'", RelativeLayout.class);
    target.mTotalPayContainer = Utils.findRequiredViewAsType(source, R.id.my_earn_total_pay_container, "field 'mTotalPayContainer'", RelativeLayout.class);
    target.mBankCardContainer = Utils.findRequiredViewAsType(source, R.id.my_earn_bank_card_container, "field 'mBankCardContainer'", RelativeLayout.class);
    target.mRuleContainer = Utils.findRequiredViewAsType(source, R.id.my_earn_rule_container, "field 'mRuleContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyEarnActivity target = this.target;
    // Because target is set to null just after this check, a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree once unbinding is done.
    target.mTitleBar = null;
    target.mWeekText = null;
    target.mWeekPayText = null;
    target.mTotalPayText = null;
    target.mWeekIncome = null;
    target.mVVSWeekIncome = null;
    target.mWeekPay = null;
    target.mTotalPay = null;
    target.mBankCard = null;

    target.mWeekIncomeContainer = null;
    target.mWeekPayContainer = null;
    target.mTotalPayContainer = null;
    target.mBankCardContainer = null;
    target.mRuleContainer = null;
  }
}
