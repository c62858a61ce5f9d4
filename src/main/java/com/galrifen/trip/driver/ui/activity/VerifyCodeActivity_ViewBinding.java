/*
 * Assigns VerifyCodeActivity's five public view fields from the given root view, and nulls them in
 * unbind. Each lookup throws if its id is missing or the view is not the expected type, including
 * the custom InputCodeLayout. unbind can run only once; after it, target is null, and a second
 * call throws IllegalStateException.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.verify_title, "field 'mTitleBar'",
        TitleBar.class);
    target.mHintView = Utils.findRequiredViewAsType(source, R.id.verify_hint, "field 'mHintView'",
        TextView.class);
    target.mFrameView = Utils.findRequiredViewAsType(source, R.id.verify_frame, "field 'mFrameView'",
        InputCodeLayout.class);
    target.mResendView = Utils.findRequiredViewAsType(source, R.id.verify_resend, "field 'mResendView'",
        TextView.class);
    target.mSubmitView = Utils.findRequiredViewAsType(source, R.id.verify_submit, "field 'mSubmitView'",
        TextView.class);
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A null target means the fields were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mHintView = null;
    target.mFrameView = null;
    target.mResendView = null;
    target.mSubmitView = null;
  }
}
