package com.galrifen.trip.driver.presenter.view;

/**
 * The asset (trade) password screens: setting one (AssetPswActivity, presenter.join's
 * AssetPswPresenter: showSuccess, close, loading) and checking one (CheckAssetPswActivity,
 * presenter.impl's AssetPswPresenter: onVerifySuccess, showWrongPassword). Each screen implements
 * the calls of its presenter; the others do nothing.
 */
public interface AssetPswView extends LoadingView {
    default void showSuccess() {
    }

    default void close() {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void onVerifySuccess() {
    }

    /** A wrong password; leftCounts tries are left before the password locks. */
    default void showWrongPassword(String leftCounts) {
    }
}
