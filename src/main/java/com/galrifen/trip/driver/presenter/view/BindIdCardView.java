package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/** The ID card check: its next button, and the check passed (the screen closes). */
public interface BindIdCardView {
    void onNetStateChanged(NetState state);

    void setNextBackground(int resourceId);

    void showLoading();

    void hideLoading();

    void onSuccess();
}
