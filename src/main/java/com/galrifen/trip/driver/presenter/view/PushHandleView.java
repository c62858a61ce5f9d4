package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/** The screen a push opens, as PushHandlePresenter drives it: it closes once the push's page is open. */
public interface PushHandleView {
    void finishPage();

    void onNetStateChanged(NetState state);
}
