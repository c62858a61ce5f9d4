/*
 * Binds the password page's title bar, prompt text, code input and next button into the activity's
 * fields by id, and sends clicks on the next button to onViewClicked. unbind nulls each field and
 * removes the click listener, and it may run only once.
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

public class AssetPswActivity_ViewBinding implements Unbinder {
  private AssetPswActivity target;

  /**
   * The button is kept so unbind can remove its click listener.
   */
  private View nextView;

  public AssetPswActivity_ViewBinding(final AssetPswActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.asset_psw_title, "field 'mTitleBar'", TitleBar.class);
    target.mTvAssetPswType = Utils.findRequiredViewAsType(source, R.id.asset_psw_type_text, "field 'mTvAssetPswType'", TextView.class);
    target.mEtAssetPswInput = Utils.findRequiredViewAsType(source, R.id.asset_psw_input, "field 'mEtAssetPswInput'", InputCodeLayout.class);
    View view = Utils.findRequiredView(source, R.id.asset_psw_next, "field 'mTvPswNext' and method 'onViewClicked'");
    target.mTvPswNext = Utils.castView(view, R.id.asset_psw_next, "field 'mTvPswNext'", TextView.class);
    nextView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables itself on
    // the next main-thread post, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssetPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvAssetPswType = null;
    target.mEtAssetPswInput = null;
    target.mTvPswNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
