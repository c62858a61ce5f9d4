package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The splash screen as SplashPresenter drives it: the update dialogs, the download's progress, the
 * permission overlay.
 */
public interface SplashView {
    void onNetStateChanged(NetState state);

    void showUpdateDialog(String note, String url);

    void showForceUpdateDialog(String note, String url);

    void showDownloadDialog();

    void setDownloadMax(long max);

    void setDownloadProgress(long progress);

    void hidePermissionView();

    void dismissDownloadDialog();
}
