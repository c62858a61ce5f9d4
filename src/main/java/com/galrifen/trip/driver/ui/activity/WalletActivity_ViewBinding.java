/*
 * Fills WalletActivity's seven package-private view fields from the given root view, and clears
 * them in unbind. Each findRequiredViewAsType call throws when the id is absent or the view has
 * another type, so the layout must hold all seven. unbind drops its reference to the activity
 * first, and it throws IllegalStateException if called again.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class WalletActivity_ViewBinding implements Unbinder {

  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.wallet_title, "field 'mTitleBar'",
        TitleBar.class);
    target.getView = Utils.findRequiredViewAsType(source, R.id.wallet_get_money, "field 'getView'",
        TextView.class);
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.wallet_rules, "field 'ruleView'",
        TextView.class);
    // detailView and cardView are bound as RelativeLayout, so those ids must be RelativeLayouts in
    // the layout; the activity uses both as click targets.
    target.detailView = Utils.findRequiredViewAsType(source, R.id.wallet_detail, "field 'detailView'",
        RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.wallet_card, "field 'cardView'",
        RelativeLayout.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.wallet_money, "field 'moneyView'",
        TextView.class);
    target.canGetView = Utils.findRequiredViewAsType(source, R.id.wallet_can_get, "field 'canGetView'",
        TextView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.getView = null;
    target.ruleView = null;
    target.detailView = null;
    target.cardView = null;
    target.moneyView = null;
    target.canGetView = null;
  }
}
