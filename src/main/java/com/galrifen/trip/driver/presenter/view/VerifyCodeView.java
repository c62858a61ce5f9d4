package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The code screen as VerifyCodePresenter drives it: the resend countdown, the loading dialog, the
 * typed code cleared after a wrong one, closing once the driver is logged in.
 */
public interface VerifyCodeView {
    void onNetStateChanged(NetState state);

    void onCloseRequest();

    void showResendText(String text, int color);

    void setResendEnabled(boolean enabled);

    void showLoading();

    void hideLoading();

    void clearInput();
}
