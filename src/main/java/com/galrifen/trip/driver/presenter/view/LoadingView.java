package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * A screen that shows its loads: the loading dialog, and the state of its page's load.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();

    void onNetStateChanged(NetState state);
}
