package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.ConfirmOrderBean;

/**
 * The bill of a trip that ended, as ConfirmOrderPresenter loads it; the driver adds the extra fees
 * and asks the passenger to pay (onOrderSubmitted once asked).
 */
public interface ConfirmOrderView extends LoadingView {
    void showOrderInfo(ConfirmOrderBean orderBean);

    void onOrderSubmitted();
}
