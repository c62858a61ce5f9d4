/*
 * Most methods here only start a screen or open a web page. loadUserInfo is the one load: it shows
 * loading and fills the view with the user that PersonalDataPresenter.loadUser hands back. Logging
 * out takes two calls: requestLogout asks through a dialog, and logout then hands over to
 * SettingPresenter.endSession.
 */
package com.galrifen.trip.driver.presenter.join;

import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.view.PersonalCenterView;
import com.galrifen.trip.driver.ui.activity.ModeActivity;
import com.galrifen.trip.driver.ui.activity.OrderListActivity;
import com.galrifen.trip.driver.ui.activity.PersonalDataActivity;
import com.galrifen.trip.driver.ui.activity.PolicyActivity;
import com.galrifen.trip.driver.ui.activity.SecurityCenterActivity;
import com.galrifen.trip.driver.ui.activity.SettingActivity;
import com.galrifen.trip.driver.ui.activity.WalletActivity;

/**
 * The personal center: shows the driver (as PersonalDataPresenter.loadUser gives him), opens his
 * pages (data, trips, wallet, help, compliance, safety, order listening, settings) and logs him out
 * once he confirms.
 */
public class PersonalCenterPresenter extends BasePresenter<PersonalCenterView> {

    public void loadUserInfo() {
        // loadUser calls back both when the profile arrives and when the request fails, so the
        // loading is hidden either way unless the view has gone.
        view.showLoading();
        PersonalDataPresenter.loadUser(tag(), user -> {
            if (view != null) {
                view.hideLoading();
                view.showUserInfo(user);
            }
        });
    }

    public void openSettings() {
        navigator.startActivity(SettingActivity.class);
    }

    public void openPersonalData() {
        navigator.startActivity(PersonalDataActivity.class);
    }

    public void openJourney() {
        navigator.startActivity(OrderListActivity.class);
    }

    public void openWallet() {
        navigator.startActivity(WalletActivity.class);
    }

    public void openHelp() {
        navigator.openWebPage(ApiUrls.BASE_URL + "/quantum/help");
    }

    public void openCompliance() {
        navigator.startActivity(PolicyActivity.class);
    }

    public void openSafety() {
        navigator.startActivity(SecurityCenterActivity.class);
    }

    public void openOrderListening() {
        navigator.startActivity(ModeActivity.class);
    }

    public void requestLogout() {
        // Only the dialog is shown here; the session ends only when the view later calls logout.
        view.showExitDialog();
    }

    public void logout() {
        // The same sign-out the settings screen uses, so both screens leave the session alike.
        SettingPresenter.endSession(navigator);
    }
}
