package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

/** The personal center as PersonalCenterPresenter drives it: the driver, the loading and the logout question. */
public interface PersonalCenterView {
    void onNetStateChanged(NetState state);

    void showUserInfo(UserBean user);

    void showLoading();

    void hideLoading();

    void showExitDialog();
}
