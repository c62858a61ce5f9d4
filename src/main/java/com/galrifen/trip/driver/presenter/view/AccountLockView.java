package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The locked-account screen as AccountLockPresenter drives it.
 */
public interface AccountLockView {
    void close();

    void onNetStateChanged(NetState state);
}
