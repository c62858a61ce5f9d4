/*
 * Connects the seventeen view fields of TestOrderActivity to the views found under a root view,
 * and clears them again in unbind. The constructor looks up each id with
 * Utils.findRequiredViewAsType and assigns the result straight into the activity's package-visible
 * fields. That call throws if the id is absent or the view has another type, so the layout must
 * contain every id used here. unbind nulls the same fields and drops the held activity, and it can
 * succeed only once.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class TestOrderActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields this binding fills; it is set to null once unbind has run, which is how
   * a repeated unbind is detected.
   */
  private TestOrderActivity target;

  /**
   * source is the root searched for every id. Each description string names the field, so a failed
   * lookup can report which field it was for.
   */
  public TestOrderActivity_ViewBinding(TestOrderActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.test_order_title, "field 'mTitleBar'",
        TitleBar.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.test_order_animation, "field 'animationView'",
        ImageView.class);
    // Each check row (network, account, location, order, hot) binds the same trio: a label
    // TextView, a status ImageView and a status-text TextView.
    target.netView = Utils.findRequiredViewAsType(source, R.id.test_order_net, "field 'netView'",
        TextView.class);
    target.netStatusView = Utils.findRequiredViewAsType(source, R.id.test_order_net_status, "field 'netStatusView'",
        ImageView.class);
    target.netStatusTextView = Utils.findRequiredViewAsType(source, R.id.test_order_net_status_text, "field 'netStatusTextView'",
            TextView.class);
    target.accountView = Utils.findRequiredViewAsType(source, R.id.test_order_account, "field 'accountView'",
        TextView.class);
    target.accountStatusView = Utils.findRequiredViewAsType(source, R.id.test_order_account_status, "field 'accountStatusView'",
        ImageView.class);
    target.accountStatusTextView = Utils.findRequiredViewAsType(source, R.id.test_order_account_status_text, "field 'accountStatusTextView'",
              TextView.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.test_order_location, "field 'locationView'",
        TextView.class);
    target.locationStatusView = Utils.findRequiredViewAsType(source, R.id.test_order_location_status, "field 'locationStatusView'",
        ImageView.class);
    target.locationStatusTextView = Utils.findRequiredViewAsType(source, R.id.test_order_location_status_text, "field 'locationStatusTextView'",
              TextView.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.test_order_order, "field 'orderView'",
        TextView.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.test_order_order_status, "field 'orderStatusView'",
        ImageView.class);
    target.orderStatusTextView = Utils.findRequiredViewAsType(source, R.id.test_order_order_status_text, "field 'orderStatusTextView'",
              TextView.class);
    target.hotView = Utils.findRequiredViewAsType(source, R.id.test_order_hot, "field 'hotView'",
        TextView.class);
    target.hotStatusView = Utils.findRequiredViewAsType(source, R.id.test_order_hot_status, "field 'hotStatusView'",
        ImageView.class);
    target.hotStatusTextView = Utils.findRequiredViewAsType(source, R.id.test_order_hot_status_text, "field 'hotStatusTextView'",
          TextView.class);
  }

  @Override
  public void unbind() {
    TestOrderActivity target = this.target;
    // Copying target to a local lets this.target be nulled before the fields are cleared, so a
    // second call fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity no longer references the old
    // hierarchy; touching one of these fields after unbind gives a NullPointerException.
    target.mTitleBar = null;
    target.animationView = null;
    target.netView = null;
    target.netStatusView = null;
    target.netStatusTextView = null;
    target.accountView = null;
    target.accountStatusView = null;
    target.accountStatusTextView = null;
    target.locationView = null;
    target.locationStatusView = null;
    target.locationStatusTextView = null;
    target.orderView = null;
    target.orderStatusView = null;
    target.orderStatusTextView = null;
    target.hotView = null;
    target.hotStatusView = null;
    target.hotStatusTextView = null;
  }
}
