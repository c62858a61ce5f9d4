package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The navigation screen (NaviActivity) as NaviPresenter drives it: the fare so far on its slide bar
 * (shown or not), closing, the loading dialog and state.
 */
public interface NaviView {
    void setCost(String cost);

    /** The visibility of the fare on the slide bar. */
    void setSlideProgress(int progress);

    void closePage();

    void showLoading();

    void hideLoading();

    void onNetStateChanged(NetState netState);
}
