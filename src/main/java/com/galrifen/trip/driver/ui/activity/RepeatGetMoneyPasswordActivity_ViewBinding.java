/*
 * Connects a RepeatGetMoneyPasswordActivity to its title bar and code input. The constructor looks
 * up both ids under the root view and casts them to TitleBar and InputCodeLayout. unbind sets the
 * two fields back to null.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class RepeatGetMoneyPasswordActivity_ViewBinding implements Unbinder {
  private RepeatGetMoneyPasswordActivity target;

  public RepeatGetMoneyPasswordActivity_ViewBinding(RepeatGetMoneyPasswordActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.repeat_get_money_password_title, "field 'mTitleBar'", TitleBar.class);
    target.mInputCodeView = Utils.findRequiredViewAsType(source, R.id.repeat_get_money_password_input, "field 'mInputCodeView'", InputCodeLayout.class);
  }

  @Override
  public void unbind() {
    RepeatGetMoneyPasswordActivity target = this.target;
    // After the first unbind, target is null, so calling it again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mInputCodeView = null;
  }
}
