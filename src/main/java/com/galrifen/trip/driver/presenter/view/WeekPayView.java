package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/** The week's payments screen. */
public interface WeekPayView {
    void onNetStateChanged(NetState state);
}
