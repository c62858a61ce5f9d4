/*
 * Binds the lock page's title bar and next button into the activity's fields by view id, and
 * clears them again on unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or
 * has the wrong type.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class AccountLockActivity_ViewBinding implements Unbinder {
  private AccountLockActivity target;

  public AccountLockActivity_ViewBinding(AccountLockActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.account_lock_title, "field 'mTitleBar'", TitleBar.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.account_lock_next, "field 'mNext'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountLockActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNext = null;
  }
}
