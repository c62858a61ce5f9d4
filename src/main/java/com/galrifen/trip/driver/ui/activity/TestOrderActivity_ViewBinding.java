package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

/**
 * Binds the views of TestOrderActivity from the given source view. Each check row has three
 * fields: a label, a status icon and a status text.
 */
public class TestOrderActivity_ViewBinding implements Unbinder {

  private TestOrderActivity target;

  /**
   * Every field is assigned from source by its R.id and the class passed with it. The id and class
   * must match the layout, and the quoted field name should follow any rename of the field.
   */
  public TestOrderActivity_ViewBinding(TestOrderActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.a(source, R.id.test_order_title, "field 'mTitleBar'",
        TitleBar.class);
    target.animationView = Utils.a(source, R.id.test_order_animation, "field 'animationView'",
        ImageView.class);
    target.netView = Utils.a(source, R.id.test_order_net, "field 'netView'",
        TextView.class);
    target.netStatusView = Utils.a(source, R.id.test_order_net_status, "field 'netStatusView'",
        ImageView.class);
    target.netStatusTextView = Utils.a(source, R.id.test_order_net_status_text, "field 'netStatusTextView'",
            TextView.class);
    target.accountView = Utils.a(source, R.id.test_order_account, "field 'accountView'",
        TextView.class);
    target.accountStatusView = Utils.a(source, R.id.test_order_account_status, "field 'accountStatusView'",
        ImageView.class);
    target.accountStatusTextView = Utils.a(source, R.id.test_order_account_status_text, "field 'accountStatusTextView'",
              TextView.class);
    target.locationView = Utils.a(source, R.id.test_order_location, "field 'locationView'",
        TextView.class);
    target.locationStatusView = Utils.a(source, R.id.test_order_location_status, "field 'locationStatusView'",
        ImageView.class);
    target.locationStatusTextView = Utils.a(source, R.id.test_order_location_status_text, "field 'locationStatusTextView'",
              TextView.class);
    target.orderView = Utils.a(source, R.id.test_order_order, "field 'orderView'",
        TextView.class);
    target.orderStatusView = Utils.a(source, R.id.test_order_order_status, "field 'orderStatusView'",
        ImageView.class);
    target.orderStatusTextView = Utils.a(source, R.id.test_order_order_status_text, "field 'orderStatusTextView'",
              TextView.class);
    target.hotView = Utils.a(source, R.id.test_order_hot, "field 'hotView'",
        TextView.class);
    target.hotStatusView = Utils.a(source, R.id.test_order_hot_status, "field 'hotStatusView'",
        ImageView.class);
    target.hotStatusTextView = Utils.a(source, R.id.test_order_hot_status_text, "field 'hotStatusTextView'",
          TextView.class);
  }
}
