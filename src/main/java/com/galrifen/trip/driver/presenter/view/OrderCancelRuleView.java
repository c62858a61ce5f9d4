package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The page of the cancel rules (their text is the page's layout).
 */
public interface OrderCancelRuleView {
    void onNetStateChanged(NetState netState);
}
