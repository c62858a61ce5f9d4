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

  /**
   * Assigns the five view fields of VerifyCodeActivity from source by id. Each class must match
   * the layout's view at that id; mFrameView is an InputCodeLayout.
   */
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.a(source, R.id.verify_title, "field 'mTitleBar'",
        TitleBar.class);
    target.mHintView = Utils.a(source, R.id.verify_hint, "field 'mHintView'",
        TextView.class);
    target.mFrameView = Utils.a(source, R.id.verify_frame, "field 'mFrameView'",
        InputCodeLayout.class);
    target.mResendView = Utils.a(source, R.id.verify_resend, "field 'mResendView'",
        TextView.class);
    target.mSubmitView = Utils.a(source, R.id.verify_submit, "field 'mSubmitView'",
        TextView.class);
  }
}
