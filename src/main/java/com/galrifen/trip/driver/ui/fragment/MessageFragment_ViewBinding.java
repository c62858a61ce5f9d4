/*
 * Binds MessageFragment's list and loading view from the inflated layout by id, throwing at once
 * if either is missing or of another type. It clears both fields again in unbind.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment messageFragment;

  public MessageFragment_ViewBinding(MessageFragment messageFragment, View view) {
    this.messageFragment = messageFragment;
    messageFragment.mListView = Utils.findRequiredViewAsType(view, R.id.message_list, "field 'mListView'", XRecyclerView.class);
    messageFragment.mCommonLoadingView = Utils.findRequiredViewAsType(view, R.id.message_loading, "field 'mCommonLoadingView'", CommonLoadingView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.messageFragment;
    // Because the stored fragment is cleared first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.messageFragment = null;

    target.mListView = null;
    target.mCommonLoadingView = null;
  }
}
