/*
 * Assigns WalletDetailActivity's title bar, TabLayout and ViewPager from the given root, and nulls
 * them in unbind, which may run only once. A missing id or a view of the wrong type makes the
 * constructor throw.
 */
package com.galrifen.trip.driver.ui.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class WalletDetailActivity_ViewBinding implements Unbinder {

  private WalletDetailActivity target;

  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.wallet_detail_title, "field 'mTitleBar'",
        TitleBar.class);
    // Fields are bound in a different order than declared, which has no effect because each
    // assignment is independent.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_withdraw_detail, "field 'tabLayout'",
        TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_withdraw_detail, "field 'viewPager'",
        ViewPager.class);
  }

  @Override
  public void unbind() {
    WalletDetailActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
