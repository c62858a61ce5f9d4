package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/** The bank card form: its next button, and the step done (the screen closes). */
public interface BindBankCardView {
    void onNetStateChanged(NetState state);

    void onSuccess();

    void setNextBackground(int resourceId);

    void showLoading();

    void hideLoading();
}
