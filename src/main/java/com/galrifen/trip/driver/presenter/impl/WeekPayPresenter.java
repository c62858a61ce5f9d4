package com.galrifen.trip.driver.presenter.impl;

import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.view.WeekPayView;

/** The week's payments screen's presenter: the screen asks nothing of it beyond the attachment. */
public class WeekPayPresenter extends BasePresenter<WeekPayView> {
}
