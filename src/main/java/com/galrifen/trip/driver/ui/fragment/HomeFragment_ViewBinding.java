/*
 * Connects a HomeFragment to the views of its inflated layout and later disconnects them. The
 * constructor looks up each view by resource id inside the given root view, checks its type and
 * stores it straight into the matching field of the fragment. unbind then sets all of those fields
 * back to null. The calls must come in that order, and unbind may run only once per binding,
 * because the binding keeps its fragment reference only until unbind clears it.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.CommonLoadingView;
import com.galrifen.trip.driver.ui.custom.dragView.DragView;

/**
 * Implementing Unbinder lets the holder of this binding release every view field through that
 * interface alone, without knowing which fields HomeFragment has.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set in the constructor and nulled by the first unbind,
   * and that null is how a second unbind is detected.
   */
  private HomeFragment homeFragment;

  /**
   * view must be a root that contains every id below. Each lookup throws an exception naming the
   * field given in the quoted string if its id is absent or the view found is not of the given
   * class. A layout change that drops or retypes one of these views therefore fails at bind time
   * instead of leaving a null field.
   */
  public HomeFragment_ViewBinding(HomeFragment homeFragment, View view) {
    this.homeFragment = homeFragment;
    // Fields are assigned directly on the fragment, so each one must be non-private in
    // HomeFragment. The class argument decides the cast, so the layout's view under this id must
    // be a CommonLoadingView or a subclass.
    homeFragment.mCommonLoadingView = Utils.findRequiredViewAsType(view, R.id.home_status, "field 'mCommonLoadingView'", CommonLoadingView.class);
    homeFragment.mjoinInContainer = Utils.findRequiredViewAsType(view, R.id.join_in_container, "field 'mjoinInContainer'", ScrollView.class);
    homeFragment.carContainer = Utils.findRequiredViewAsType(view, R.id.home_car_container, "field 'carContainer'", RelativeLayout.class);
    homeFragment.todayIncome = Utils.findRequiredViewAsType(view, R.id.home_income, "field 'todayIncome'", TextView.class);
    homeFragment.todayOrders = Utils.findRequiredViewAsType(view, R.id.home_orders, "field 'todayOrders'", TextView.class);
    homeFragment.todayTimes = Utils.findRequiredViewAsType(view, R.id.home_times, "field 'todayTimes'", TextView.class);
    homeFragment.todayGrows = Utils.findRequiredViewAsType(view, R.id.home_grow, "field 'todayGrows'", TextView.class);
    homeFragment.carNumberColorView = Utils.findRequiredViewAsType(view, R.id.home_car_number_color, "field 'carNumberColorView'", RelativeLayout.class);
    homeFragment.carNumberView = Utils.findRequiredViewAsType(view, R.id.home_car_number, "field 'carNumberView'", TextView.class);
    homeFragment.carBrandView = Utils.findRequiredViewAsType(view, R.id.home_car_brand, "field 'carBrandView'", TextView.class);
    // Same rule for the custom DragView: the view declared under home_anquan must be of that class
    // or a subclass, or binding throws.
    homeFragment.anquanView = Utils.findRequiredViewAsType(view, R.id.home_anquan, "field 'anquanView'", DragView.class);
    homeFragment.activityView = Utils.findRequiredViewAsType(view, R.id.home_relative_activity, "field 'activityView'", RelativeLayout.class);
    homeFragment.activityTextView = Utils.findRequiredViewAsType(view, R.id.home_relative_activity_text, "field 'activityTextView'", TextView.class);
    homeFragment.needServiceView = Utils.findRequiredViewAsType(view, R.id.home_relative_need_service, "field 'needServiceView'", RelativeLayout.class);
    homeFragment.needServiceTextView = Utils.findRequiredViewAsType(view, R.id.home_relative_need_service_text, "field 'needServiceTextView'", TextView.class);
    homeFragment.citySelectView = Utils.findRequiredViewAsType(view, R.id.home_join_city_select, "field 'citySelectView'", RelativeLayout.class);
    homeFragment.cityView = Utils.findRequiredViewAsType(view, R.id.home_join_city, "field 'cityView'", TextView.class);
    homeFragment.joinTitleView = Utils.findRequiredViewAsType(view, R.id.home_join_title, "field 'joinTitleView'", TextView.class);
    homeFragment.joinIntroView = Utils.findRequiredViewAsType(view, R.id.home_join_intro, "field 'joinIntroView'", TextView.class);
    homeFragment.joinSubmitView = Utils.findRequiredViewAsType(view, R.id.home_join_submit, "field 'joinSubmitView'", TextView.class);
    homeFragment.joinEdView = Utils.findRequiredViewAsType(view, R.id.home_join_ed, "field 'joinEdView'", LinearLayout.class);
    homeFragment.joinStatusContainer = Utils.findRequiredViewAsType(view, R.id.home_join_status_container, "field 'joinStatusContainer'", LinearLayout.class);
    homeFragment.incomeContainerView = Utils.findRequiredViewAsType(view, R.id.home_income_container, "field 'incomeContainerView'", RelativeLayout.class);
    homeFragment.ordersContainerView = Utils.findRequiredViewAsType(view, R.id.home_orders_container, "field 'ordersContainerView'", RelativeLayout.class);
    homeFragment.timesContainerView = Utils.findRequiredViewAsType(view, R.id.home_times_container, "field 'timesContainerView'", RelativeLayout.class);
    homeFragment.growContainerView = Utils.findRequiredViewAsType(view, R.id.home_grow_container, "field 'growContainerView'", RelativeLayout.class);
    homeFragment.modeView = Utils.findRequiredViewAsType(view, R.id.home_mode, "field 'modeView'", TextView.class);
    homeFragment.optionView = Utils.findRequiredViewAsType(view, R.id.home_option, "field 'optionView'", TextView.class);
    homeFragment.styleView = Utils.findRequiredViewAsType(view, R.id.home_join_style_select, "field 'styleView'", RelativeLayout.class);
    homeFragment.styleTextView = Utils.findRequiredViewAsType(view, R.id.home_join_style, "field 'styleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local so the field can be cleared before the views are. That way
    // any later unbind reaches the check below.
    HomeFragment target = this.homeFragment;
    // A second unbind on the same binding throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.homeFragment = null;

    // Clears the same thirty fields in the same order the constructor sets them, so the fragment
    // keeps no reference to views of a discarded layout. Any field bound above needs a matching
    // line here.
    target.mCommonLoadingView = null;
    target.mjoinInContainer = null;
    target.carContainer = null;
    target.todayIncome = null;
    target.todayOrders = null;
    target.todayTimes = null;
    target.todayGrows = null;
    target.carNumberColorView = null;
    target.carNumberView = null;
    target.carBrandView = null;
    target.anquanView = null;
    target.activityView = null;
    target.activityTextView = null;
    target.needServiceView = null;
    target.needServiceTextView = null;
    target.citySelectView = null;
    target.cityView = null;
    target.joinTitleView = null;
    target.joinIntroView = null;
    target.joinSubmitView = null;
    target.joinEdView = null;
    target.joinStatusContainer = null;
    target.incomeContainerView = null;
    target.ordersContainerView = null;
    target.timesContainerView = null;
    target.growContainerView = null;
    target.modeView = null;
    target.optionView = null;
    target.styleView = null;
    target.styleTextView = null;
  }
}
