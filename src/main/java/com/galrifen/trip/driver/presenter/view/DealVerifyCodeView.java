package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The code check before the asset password is set or reset (DealVerifyCodeActivity), as
 * DealVerifyCodePresenter drives it: the code sent to the driver's phone, the resend countdown, the
 * check.
 */
public interface DealVerifyCodeView {
    void updateConfirmButton(boolean enabled);

    void showProgressDialog();

    void hideProgressDialog();

    void finishActivity();

    /** A code was sent to the driver's phone. */
    void showVerifyCodeInfo();

    void onCountdownTick(long millisLeft);

    void onCountdownFinish();

    void showLoadingState(NetState state);

    void onVerifySuccess();

    String getVerifyCode();
}
