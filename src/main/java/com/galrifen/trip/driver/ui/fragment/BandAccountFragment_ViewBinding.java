/*
 * Finds the five views of BandAccountFragment by id in the given root view and assigns them to its
 * fields on construction, then clears those fields on unbind.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;

public class BandAccountFragment_ViewBinding implements Unbinder {
  private BandAccountFragment target;

  public BandAccountFragment_ViewBinding(BandAccountFragment target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists or if it has another type, and the message
    // names the field.
    target.timeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bank_account_time, "field 'timeView'", TextView.class);
    target.timeSelectView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bank_account_time_select, "field 'timeSelectView'", RelativeLayout.class);
    target.mListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bank_account_list, "field 'mListView'", XRecyclerView.class);
    target.mCommonLoadingView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bank_account_loading, "field 'mCommonLoadingView'", CommonLoadingView.class);
    target.amountView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bank_account_amount, "field 'amountView'", TextView.class);
  }

  @Override
  public void unbind() {
    BandAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call throws
    // IllegalStateException.
    this.target = null;

    // After unbind the fields are null, so the fragment must not touch these views again until it
    // binds anew.
    target.timeView = null;
    target.timeSelectView = null;
    target.mListView = null;
    target.mCommonLoadingView = null;
    target.amountView = null;
  }
}
