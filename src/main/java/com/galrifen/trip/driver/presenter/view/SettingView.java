package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The settings screen as SettingPresenter drives it: keeping the screen on, the logout question
 * (no logout button without a session), the update check's dialogs and the download's progress.
 */
public interface SettingView extends UpdateView {
    void setScreenOn(boolean on);

    void showExitDialog();

    void hideLogoutButton();

    void showLoading();

    void hideLoading();

    void showDownloadDialog();

    void hideDownloadDialog();

    void setDownloadMax(long max);

    void setDownloadProgress(long progress);

    void onNetStateChanged(NetState state);
}
