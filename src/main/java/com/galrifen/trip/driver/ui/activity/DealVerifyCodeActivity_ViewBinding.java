/*
 * Binds ten views of the verification layout to fields of a DealVerifyCodeActivity. Clicks on the
 * resend link and the confirm button are routed to its onViewClicked. The two clickable views are
 * kept in their own fields so unbind can detach their listeners after clearing the activity's
 * fields. unbind works once; a second call throws.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class DealVerifyCodeActivity_ViewBinding implements Unbinder {
  private DealVerifyCodeActivity target;

  /**
   * Held so unbind can remove its click listener; the activity field for the same view is nulled
   * separately.
   */
  private View againGetCodeView;

  private View confirmView;

  public DealVerifyCodeActivity_ViewBinding(final DealVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.deal_verify_code_title, "field 'mTitleBar'", TitleBar.class);
    // findRequiredView plus castView is used here because the raw view also needs a listener. The
    // message names both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_again_get_code, "field 'mTvAgainGet' and method 'onViewClicked'");
    target.mTvAgainGet = Utils.castView(view, R.id.tv_again_get_code, "field 'mTvAgainGet'", TextView.class);
    againGetCodeView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, then
    // forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'mTvTip'", TextView.class);
    target.mEtVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.deal_verify_code_input, "field 'mEtVerifyCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deal_verify_code_next, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.deal_verify_code_next, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'mRl1'", RelativeLayout.class);
    target.mRl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'mRl2'", RelativeLayout.class);
    target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'mTvTips1'", TextView.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'mTvTips2'", TextView.class);
  }

  @Override
  public void unbind() {
    DealVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvAgainGet = null;
    target.mTvPhone = null;
    target.mTvTip = null;
    target.mEtVerifyCodeInput = null;
    target.mTvConfirm = null;
    target.mRl1 = null;
    target.mRl2 = null;
    target.mTvTips1 = null;
    target.mTvTips2 = null;

    // Listeners are cleared so the views no longer call into the unbound activity.
    againGetCodeView.setOnClickListener(null);
    againGetCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
