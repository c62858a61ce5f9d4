/*
 * Binds PolicyActivity's title bar and its three row and status pairs (ren, che, xian) by id, then
 * clears the seven references in unbind() under Butter Knife's Unbinder contract.
 */
package com.galrifen.trip.driver.ui.activity;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class PolicyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null once unbind has run.
   */
  private PolicyActivity target;

  public PolicyActivity_ViewBinding(PolicyActivity target, View source) {
    this.target = target;

    // Each lookup needs its id under source with the given class, or it fails with an error naming
    // the quoted field. The lookups are independent of each other, so their order doesn't matter.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.policy_title, "field 'mTitleBar'", TitleBar.class);
    target.renView = Utils.findRequiredViewAsType(source, R.id.policy_ren, "field 'renView'", RelativeLayout.class);
    target.renStatusView = Utils.findRequiredViewAsType(source, R.id.policy_ren_status, "field 'renStatusView'", TextView.class);
    target.cheView = Utils.findRequiredViewAsType(source, R.id.policy_che, "field 'cheView'", RelativeLayout.class);
    target.cheStatusView = Utils.findRequiredViewAsType(source, R.id.policy_che_status, "field 'cheStatusView'", TextView.class);
    target.xianView = Utils.findRequiredViewAsType(source, R.id.policy_xian, "field 'xianView'", RelativeLayout.class);
    target.xianStatusView = Utils.findRequiredViewAsType(source, R.id.policy_xian_status, "field 'xianStatusView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyActivity target = this.target;
    // Nulling target first makes unbind one-shot, so a second call throws with this message.
    // Overrides must call this method because of @CallSuper.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.renView = null;
    target.renStatusView = null;
    target.cheView = null;
    target.cheStatusView = null;
    target.xianView = null;
    target.xianStatusView = null;
  }
}
