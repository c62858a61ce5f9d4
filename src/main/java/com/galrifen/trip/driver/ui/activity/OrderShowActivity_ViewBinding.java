/*
 * Wires an OrderShowActivity to its layout through Butter Knife's Unbinder contract. The
 * constructor looks up nine views under a given root view and stores them in the activity's
 * fields, and unbind() later drops those references. The constructor must run once the layout is
 * in place, and unbind() can run at most once after it.
 */
package com.galrifen.trip.driver.ui.activity;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.GrabOrderViewCustomView;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.custom.ViewPageCustomView;

public class OrderShowActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private OrderShowActivity target;

  public OrderShowActivity_ViewBinding(OrderShowActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and checks it against the given class. The quoted
    // field text only labels the error raised when the view is absent or of another type. The
    // fields are written directly from this class, so they can't be private in the activity.
    target.viewPageCustomView = Utils.findRequiredViewAsType(source, R.id.vp_position_map_content, "field 'viewPageCustomView'", ViewPageCustomView.class);
    target.changeButton = Utils.findRequiredViewAsType(source, R.id.grab_data_to_map, "field 'changeButton'", RelativeLayout.class);
    target.changeToButton = Utils.findRequiredViewAsType(source, R.id.grab_map_to_data, "field 'changeToButton'", RelativeLayout.class);
    target.grabOrderViewCustomView = Utils.findRequiredViewAsType(source, R.id.get_order_state, "field 'grabOrderViewCustomView'", GrabOrderViewCustomView.class);
    target.mJourneyPriceView = Utils.findRequiredViewAsType(source, R.id.grab_journey_price, "field 'mJourneyPriceView'", TextView.class);
    target.mTipLeftView = Utils.findRequiredViewAsType(source, R.id.grab_tip_left, "field 'mTipLeftView'", TextView.class);
    target.mTipContentView = Utils.findRequiredViewAsType(source, R.id.grab_tip_content, "field 'mTipContentView'", TextView.class);
    target.mRightTipView = Utils.findRequiredViewAsType(source, R.id.grab_tip_right, "field 'mRightTipView'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.grab_title, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPageCustomView = null;
    target.changeButton = null;
    target.changeToButton = null;
    target.grabOrderViewCustomView = null;
    target.mJourneyPriceView = null;
    target.mTipLeftView = null;
    target.mTipContentView = null;
    target.mRightTipView = null;
    target.titleBar = null;
  }
}
