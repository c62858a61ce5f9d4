/*
 * Binds the eleven views of the daily income page into GetMoneySoonActivity's fields and clears
 * them again. The constructor finds each id inside source and assigns the view straight to the
 * activity's package-visible field. unbind forgets the activity first and then nulls those same
 * fields, so after unbind they read as null.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class GetMoneySoonActivity_ViewBinding implements Unbinder {
  private GetMoneySoonActivity target;

  /**
   * findRequiredViewAsType throws IllegalStateException for an id absent from source or a view of
   * another type. The layout must therefore hold both lists as LinearLayouts and the date button
   * as a RelativeLayout.
   */
  public GetMoneySoonActivity_ViewBinding(GetMoneySoonActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.get_money_soon_title, "field 'mTitleBar'", TitleBar.class);
    target.mIncomeListView = Utils.findRequiredViewAsType(source, R.id.get_money_soon_income_list, "field 'mIncomeListView'", LinearLayout.class);
    target.mPayListView = Utils.findRequiredViewAsType(source, R.id.get_money_soon_pay_list, "field 'mPayListView'", LinearLayout.class);
    target.mDateImage = Utils.findRequiredViewAsType(source, R.id.get_money_soon_date_img, "field 'mDateImage'", RelativeLayout.class);
    target.mIncomeDateText = Utils.findRequiredViewAsType(source, R.id.get_money_soon_income_date_text, "field 'mIncomeDateText'", TextView.class);
    target.mPayDateText = Utils.findRequiredViewAsType(source, R.id.get_money_soon_pay_date_text, "field 'mPayDateText'", TextView.class);
    target.mSee = Utils.findRequiredViewAsType(source, R.id.get_money_soon_see, "field 'mSee'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.get_money_soon_income, "field 'mIncome'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.get_money_soon_title1, "field 'mTitle1'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.get_money_soon_title2, "field 'mTitle2'", TextView.class);
    target.mUnit2 = Utils.findRequiredViewAsType(source, R.id.get_money_soon_unit2, "field 'mUnit2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Because this.target is cleared before the fields, a second unbind throws instead of
    // repeating.
    GetMoneySoonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIncomeListView = null;
    target.mPayListView = null;
    target.mDateImage = null;
    target.mIncomeDateText = null;
    target.mPayDateText = null;
    target.mSee = null;
    target.mIncome = null;
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mUnit2 = null;
  }
}
