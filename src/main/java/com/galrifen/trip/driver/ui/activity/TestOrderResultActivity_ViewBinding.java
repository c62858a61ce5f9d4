/*
 * Binds the ten view fields of TestOrderResultActivity by looking up each id under the given root,
 * and nulls them in unbind. Each lookup throws if its view is missing or has another type, so the
 * layout must carry all ten ids. unbind clears target first, so it can run only once; a second
 * call throws IllegalStateException.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class TestOrderResultActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity only between construction and unbind.
   */
  private TestOrderResultActivity target;

  /**
   * The container views and the texts inside them are bound one by one; nothing here links a child
   * to its container.
   */
  public TestOrderResultActivity_ViewBinding(TestOrderResultActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.test_order_result_title, "field 'mTitleBar'",
        TitleBar.class);
    target.resultSuccessView = Utils.findRequiredViewAsType(source, R.id.test_order_result_success, "field 'resultSuccessView'",
        TextView.class);
    target.resultNetContainerView = Utils.findRequiredViewAsType(source, R.id.test_order_result_net_container, "field 'resultNetContainerView'",
        LinearLayout.class);
    target.resultNetErrorView = Utils.findRequiredViewAsType(source, R.id.test_order_result_net_error, "field 'resultNetErrorView'",
        TextView.class);
    target.resultNetErrorResonView = Utils.findRequiredViewAsType(source, R.id.test_order_result_net_error_reson, "field 'resultNetErrorResonView'",
        TextView.class);
    target.resultNetErrorSetView = Utils.findRequiredViewAsType(source, R.id.test_order_result_net_error_set, "field 'resultNetErrorSetView'",
        TextView.class);
    target.resultOrderContainerView = Utils.findRequiredViewAsType(source, R.id.test_order_result_order_container, "field 'resultOrderContainerView'",
        LinearLayout.class);
    // closeCarView and hotContainerView use ids without the test_order_result prefix, but are
    // looked up under the same root.
    target.closeCarView = Utils.findRequiredViewAsType(source, R.id.close_car, "field 'closeCarView'",
            RelativeLayout.class);
    target.hotContainerView = Utils.findRequiredViewAsType(source, R.id.hot_container, "field 'hotContainerView'",
            LinearLayout.class);
    target.resultOrderErrorSet = Utils.findRequiredViewAsType(source, R.id.test_order_result_order_error_set, "field 'resultOrderErrorSet'",
            TextView.class);
  }

  @Override
  public void unbind() {
    TestOrderResultActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use fails.
    target.mTitleBar = null;
    target.resultSuccessView = null;
    target.resultNetContainerView = null;
    target.resultNetErrorView = null;
    target.resultNetErrorResonView = null;
    target.resultNetErrorSetView = null;
    target.resultOrderContainerView = null;
    target.closeCarView = null;
    target.hotContainerView = null;
    target.resultOrderErrorSet = null;
  }
}
