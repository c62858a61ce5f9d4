package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The country code list as CountryCodePresenter drives it.
 */
public interface ChooseCountryView {
    void onNetStateChanged(NetState state);
}
