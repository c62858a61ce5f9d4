package com.galrifen.trip.driver.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class WalletDetailActivity_ViewBinding implements Unbinder {

  private WalletDetailActivity target;

  /**
   * Binds the title bar, tab layout and pager of WalletDetailActivity from source by id. Each
   * class must match the layout's view type.
   */
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.a(source, R.id.wallet_detail_title, "field 'mTitleBar'",
        TitleBar.class);
    target.tabLayout = Utils.a(source, R.id.tl_withdraw_detail, "field 'tabLayout'",
        TabLayout.class);
    target.viewPager = Utils.a(source, R.id.vp_withdraw_detail, "field 'viewPager'",
        ViewPager.class);
  }
}
