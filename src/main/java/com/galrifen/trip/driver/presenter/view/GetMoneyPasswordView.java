package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/** The second entry of a new withdrawal password: set, or the two entries differ. */
public interface GetMoneyPasswordView {
    void showSuccessDialog(String text);

    void showFailDialog();

    void showLoading();

    void hideLoading();

    void onNetStateChanged(NetState currentState);
}
