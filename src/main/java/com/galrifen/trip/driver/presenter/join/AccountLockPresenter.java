package com.galrifen.trip.driver.presenter.join;

import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.view.AccountLockView;

/**
 * The locked account (the login was refused for it): the driver goes back to the login.
 */
public class AccountLockPresenter extends BasePresenter<AccountLockView> {

    public void submit() {
        navigator.toLogin();
        view.close();
    }
}
