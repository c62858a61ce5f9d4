package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The page opened when the passenger cancelled the driver's order, as PassengerCancelPresenter
 * loads what the cancel means for the driver.
 */
public interface PassengerCancelView {
    void onNetStateChanged(NetState state);
}
