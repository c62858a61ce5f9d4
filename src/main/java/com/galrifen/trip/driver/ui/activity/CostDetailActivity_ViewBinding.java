/*
 * Connects the seven views of the cost detail layout to the matching public fields of a
 * CostDetailActivity and releases them again. The constructor looks each id up under source and
 * casts it to the field's type. unbind nulls the same seven fields and drops the target, so the
 * activity no longer holds these views afterwards.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.common.CommonLinearLayout;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.MutipleCostOptionLinear;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class CostDetailActivity_ViewBinding implements Unbinder {
  private CostDetailActivity target;

  public CostDetailActivity_ViewBinding(CostDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message, so layout ids and fields must stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.cost_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.mCostView = Utils.findRequiredViewAsType(source, R.id.cost_detail_coin, "field 'mCostView'", TextView.class);
    target.mCostUnitView = Utils.findRequiredViewAsType(source, R.id.cost_detail_coin_unit, "field 'mCostUnitView'", TextView.class);
    target.mCommonLoadingView = Utils.findRequiredViewAsType(source, R.id.cost_detail_loading, "field 'mCommonLoadingView'", CommonLoadingView.class);
    target.mMutipleCostOptionLinear = Utils.findRequiredViewAsType(source, R.id.confirm_order_cost_type, "field 'mMutipleCostOptionLinear'", MutipleCostOptionLinear.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.cost_detail_top, "field 'mTopView'", CommonLinearLayout.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.cost_detail_type, "field 'mTypeView'", TextView.class);
  }

  @Override
  public void unbind() {
    CostDetailActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCostView = null;
    target.mCostUnitView = null;
    target.mCommonLoadingView = null;
    target.mMutipleCostOptionLinear = null;
    target.mTopView = null;
    target.mTypeView = null;
  }
}
