package com.galrifen.trip.driver.presenter.view;

import android.graphics.Bitmap;

/**
 * The deposit screen (SaveAssetActivity) as SaveAssetPresenter drives it: which asset, the address
 * it is deposited to, and that address as a QR code.
 */
public interface SaveAssetView extends LoadingView {
    void showAssetInfo(String currency);

    void showAddress(String address);

    void showQRCode(Bitmap code);
}
