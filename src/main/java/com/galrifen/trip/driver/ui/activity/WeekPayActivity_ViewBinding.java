package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class WeekPayActivity_ViewBinding implements Unbinder {
  private WeekPayActivity target;

  /**
   * Binds mTitleBar and mListView of WeekPayActivity from source by id. The classes must match the
   * layout.
   */
  public WeekPayActivity_ViewBinding(WeekPayActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.a(source, R.id.week_pay_title, "field 'mTitleBar'",
        TitleBar.class);
    target.mListView = Utils.a(source, R.id.week_pay_list, "field 'mListView'",
        ListView.class);
  }
}
