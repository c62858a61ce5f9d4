/*
 * Looks up the three tier containers of a RewardProgressView by id and assigns them to its fields,
 * and unbind clears them again. Each lookup passes the field name alongside the id and the
 * expected type. A second unbind throws IllegalStateException, because the first one has already
 * set target to null.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.galrifen.trip.driver.R;

import app.binding.ViewFinder;

public class RewardProgressView_ViewBinding implements Unbinder {
  public RewardProgressView target;

  public RewardProgressView_ViewBinding(RewardProgressView target, View source) {
    this.target = target;

    target.mrlMoney = ViewFinder.findRequiredViewAsType(source, R.id.mrl_money, "field 'mrlMoney'", RelativeLayout.class);
    target.mrlCirlce = ViewFinder.findRequiredViewAsType(source, R.id.mrl_cirlce, "field 'mrlCirlce'", RelativeLayout.class);
    target.mrlNum = ViewFinder.findRequiredViewAsType(source, R.id.mrl_num, "field 'mrlNum'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RewardProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrlMoney = null;
    target.mrlCirlce = null;
    target.mrlNum = null;
  }
}
