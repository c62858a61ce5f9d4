package com.galrifen.trip.driver.presenter.view;

/**
 * A screen that offers a newer release: a forced one must be installed, an optional one may be put off.
 */
public interface UpdateView {
    void showUpdateDialog(String note, String url);

    void showForceUpdateDialog(String note, String url);
}
