/*
 * Fills WeekPayActivity's title bar and ListView from the given root, throwing if either id is
 * missing or has the wrong type. unbind nulls both fields, and a second unbind throws
 * IllegalStateException.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class WeekPayActivity_ViewBinding implements Unbinder {
  private WeekPayActivity target;

  public WeekPayActivity_ViewBinding(WeekPayActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.week_pay_title, "field 'mTitleBar'",
        TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.week_pay_list, "field 'mListView'",
        ListView.class);
  }

  @Override
  public void unbind() {
    WeekPayActivity target = this.target;
    // A null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
  }
}
