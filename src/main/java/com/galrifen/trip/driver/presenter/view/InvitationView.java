package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/** The invitation screen as InvitationPresenter sees it. */
public interface InvitationView {
    void onNetStateChanged(NetState state);
}
