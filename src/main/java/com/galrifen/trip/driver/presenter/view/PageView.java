package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * A page that does its own loading and only hears where the network stands (the join form).
 */
public interface PageView {
    void onNetStateChanged(NetState netState);
}
