/*
 * Looks up CarColorSelectActivity's title bar, list and loading view by id in the inflated layout
 * and assigns them to its fields. unbind clears those fields, and only once.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class CarColorSelectActivity_ViewBinding implements Unbinder {
  private CarColorSelectActivity target;

  /**
   * findRequiredViewAsType fails if an id is missing from the layout or has another view type.
   */
  public CarColorSelectActivity_ViewBinding(CarColorSelectActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.city_select_title, "field 'mTitleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.city_select_list, "field 'mListView'", XRecyclerView.class);
    target.mCommonLoadingView = Utils.findRequiredViewAsType(source, R.id.city_select_loading, "field 'mCommonLoadingView'", CommonLoadingView.class);
  }

  @Override
  public void unbind() {
    CarColorSelectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
    target.mCommonLoadingView = null;
  }
}
