package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/** The safety center as SecurityCenterPresenter sees it. */
public interface SecurityCenterView {
    void onNetStateChanged(NetState state);
}
