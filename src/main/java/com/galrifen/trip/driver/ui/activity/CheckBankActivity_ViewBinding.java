/*
 * Binds the title bar and the bank list view of CheckBankActivity from the given source view,
 * failing if either is missing or has the wrong type. unbind nulls both fields.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class CheckBankActivity_ViewBinding implements Unbinder {
  private CheckBankActivity target;

  public CheckBankActivity_ViewBinding(CheckBankActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.check_bank_title, "field 'mTitleBar'", TitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.check_bank_list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CheckBankActivity target = this.target;
    // A repeated unbind throws here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
  }
}
