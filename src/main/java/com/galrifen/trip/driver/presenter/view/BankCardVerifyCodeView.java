package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/** The code screen of a card binding or a password change: the resend countdown, the next button. */
public interface BankCardVerifyCodeView {
    void onNetStateChanged(NetState state);

    void setCodeCountdown(int countdown);

    void setNextBackground(int resourceId);

    void showLoading();

    void hideLoading();

    void showSuccessDialog(String num);
}
