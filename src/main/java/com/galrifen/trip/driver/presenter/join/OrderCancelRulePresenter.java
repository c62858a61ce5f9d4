package com.galrifen.trip.driver.presenter.join;

import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.view.OrderCancelRuleView;

/**
 * The cancel rules' page: its text is the page's own; the presenter only holds the screen and its
 * callback.
 */
public class OrderCancelRulePresenter extends BasePresenter<OrderCancelRuleView> {
}
