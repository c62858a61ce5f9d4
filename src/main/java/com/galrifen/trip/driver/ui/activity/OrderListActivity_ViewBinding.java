/*
 * Binds the order list activity's title bar, list and loading view by resource id, failing if any
 * is missing or of another type, and unbind nulls the three fields again. The stored activity is
 * cleared on the first unbind, so a second call throws.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.journey_list_title, "field 'mTitleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.journey_list, "field 'mListView'", XRecyclerView.class);
    target.mCommonLoadingView = Utils.findRequiredViewAsType(source, R.id.order_list_loading, "field 'mCommonLoadingView'", CommonLoadingView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
    target.mCommonLoadingView = null;
  }
}
