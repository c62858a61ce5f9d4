/*
 * Binds the title bar, the XRecyclerView list and the loading view of CitySelectActivity from the
 * source view, failing on any missing or mistyped view. unbind nulls all three fields and can run
 * only once.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.city_select_title, "field 'mTitleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.city_select_list, "field 'mListView'", XRecyclerView.class);
    target.commonLoadingView = Utils.findRequiredViewAsType(source, R.id.city_select_loading, "field 'commonLoadingView'", CommonLoadingView.class);
  }

  @Override
  public void unbind() {
    CitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of touching the
    // activity again.
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
    target.commonLoadingView = null;
  }
}
