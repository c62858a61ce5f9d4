/*
 * Binds the title bar and the code-entry view of the password screen into
 * GetMoneyPasswordActivity's fields, and nulls them on unbind. If either id is missing from source
 * or has another type, the constructor throws IllegalStateException. A second unbind throws as
 * well, since the first call clears the stored activity.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class GetMoneyPasswordActivity_ViewBinding implements Unbinder {
  private GetMoneyPasswordActivity target;

  public GetMoneyPasswordActivity_ViewBinding(GetMoneyPasswordActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.get_money_password_title, "field 'mTitleBar'", TitleBar.class);
    target.mInputCodeView = Utils.findRequiredViewAsType(source, R.id.get_money_password_input, "field 'mInputCodeView'", InputCodeLayout.class);
  }

  @Override
  public void unbind() {
    GetMoneyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mInputCodeView = null;
  }
}
