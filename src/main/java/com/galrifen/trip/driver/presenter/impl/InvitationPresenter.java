package com.galrifen.trip.driver.presenter.impl;

import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.view.InvitationView;

/** The invitation screen's presenter: the screen shares the invitation itself, so it holds only the view and the callback. */
public class InvitationPresenter extends BasePresenter<InvitationView> {
}
