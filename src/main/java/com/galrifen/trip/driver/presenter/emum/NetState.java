package com.galrifen.trip.driver.presenter.emum;

/**
 * Where a screen's network load stands; CommonLoadingView shows the matching overlay.
 */
public enum NetState {
    LOADING, SUCCESS, ERROR, NO_DATA
}
