package com.galrifen.trip.driver.presenter.view;

import android.graphics.Bitmap;

import com.galrifen.trip.driver.presenter.emum.NetState;

/**
 * The deposit screen (SaveAssetActivity) as SaveAssetPresenter drives it: which asset, the address
 * it is deposited to, and that address as a QR code.
 */
public interface SaveAssetView {
    void showAssetInfo(String currency);

    void showAddress(String address);

    void showQRCode(Bitmap code);

    void showLoading();

    void hideLoading();

    void onNetStateChanged(NetState state);
}
