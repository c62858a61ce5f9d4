/*
 * Binds the views of the asset-password check screen onto fields of a CheckAssetPswActivity and
 * sends taps on the next button to its onViewClicked. The constructor looks up each view in the
 * given source view and fails if a view is missing or has the wrong type. unbind clears those
 * fields and the click listener, and it may run only once per binding.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.InputCodeLayout;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class CheckAssetPswActivity_ViewBinding implements Unbinder {
  private CheckAssetPswActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the next button.
   */
  private View confirmView;

  public CheckAssetPswActivity_ViewBinding(final CheckAssetPswActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.check_asset_psw_input, "field 'mEtInputPwd'", InputCodeLayout.class);
    view = Utils.findRequiredView(source, R.id.check_asset_psw_next, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.check_asset_psw_next, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    // The debounced listener stops a quick burst of taps from reaching onViewClicked as several
    // separate clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvWrong = Utils.findRequiredViewAsType(source, R.id.tv_input_pwd_wrong, "field 'mTvWrong'", TextView.class);
    target.mTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.check_asset_psw_title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    CheckAssetPswActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputPwd = null;
    target.mTvConfirm = null;
    target.mTvWrong = null;
    target.mTvForgetPwd = null;
    target.mTitleBar = null;

    // The listener is removed from the stored view, since the activity field was already nulled
    // above.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
