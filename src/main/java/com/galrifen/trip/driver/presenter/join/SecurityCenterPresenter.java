package com.galrifen.trip.driver.presenter.join;

import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.view.SecurityCenterView;

/** The safety center's presenter: the screen opens its entries itself, so it holds only the view and the callback. */
public class SecurityCenterPresenter extends BasePresenter<SecurityCenterView> {
}
