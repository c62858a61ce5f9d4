package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/** The withdrawal password's entry: an error, or the entry done (the screen closes). */
public interface GetMoneyPasswordView2 {
    void showLoading();

    void hideLoading();

    void showErrorDialog(String title, String content);

    void onPasswordSet();

    void onNetStateChanged(NetState netState);
}
