package com.galrifen.trip.driver.presenter.view;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The splash screen as SplashPresenter drives it: the update dialogs, the download's progress, the
 * permission overlay.
 */
public interface SplashView extends UpdateView {
    void onNetStateChanged(NetState state);

    void showDownloadDialog();

    void setDownloadMax(long max);

    void setDownloadProgress(long progress);

    void hidePermissionView();

    void dismissDownloadDialog();
}
