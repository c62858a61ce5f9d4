package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.emum.NetState;

/** The personal data page as PersonalDataPresenter drives it: the driver it shows. */
public interface PersonalDataView {
    void onNetStateChanged(NetState state);

    void showUserInfo(UserBean user);
}
