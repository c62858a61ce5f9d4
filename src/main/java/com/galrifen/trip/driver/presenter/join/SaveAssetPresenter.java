/*
 * handleIntent has to run before loadData, because the currency is both the request's parameter
 * and the asset the screen names. loadData asks for the address through LoadingPresenter's Load
 * callback, keeps it, and shows it as text and as a QR code from qrCode. commit copies the kept
 * address and does nothing before one has loaded.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CheckAssetAddressResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.LoadingPresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager.RequestParam;
import com.galrifen.trip.driver.presenter.view.SaveAssetView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Depositing an asset (SaveAssetActivity, opened with the extra currency): the driver's address for
 * it, shown as text and as a QR code to scan from the paying wallet; commit copies the address.
 */
public class SaveAssetPresenter extends LoadingPresenter<SaveAssetView> {
    /** The QR code's side in pixels. */
    public static final int QR_SIZE = 480;

    /**
     * Read from the extra "currency"; null if the intent has no such extra.
     */
    private String currency;
    /**
     * Null until a load succeeds; commit checks it.
     */
    private String address;

    public void handleIntent(Intent intent) {
        currency = intent.getStringExtra("currency");
    }

    public void loadData() {
        if (view == null) {
            return;
        }
        view.showLoading();
        view.onNetStateChanged(NetState.LOADING);
        OkHttpManager.get(ApiUrls.ASSET_ADDRESS, new Load<CheckAssetAddressResponse>() {
            @Override
            protected void loaded(CheckAssetAddressResponse answer) {
                // A non-zero code, no result or no address object all go to failed with the
                // server's message.
                if (answer.getCode() != 0 || answer.getResult() == null || answer.getResult().getAddress() == null) {
                    failed(answer.getMessage());
                    return;
                }
                // The result's address object holds the address string itself.
                address = answer.getResult().getAddress().getAddress();
                view.hideLoading();
                view.onNetStateChanged(NetState.SUCCESS);
                view.showAssetInfo(currency);
                view.showAddress(address);
                // qrCode returns null when encoding fails, so the view may receive a null bitmap.
                view.showQRCode(qrCode(address));
            }
        }, tag(), new RequestParam("currency", currency));
    }

    /** Copies the address for pasting into the paying wallet. */
    public void commit() {
        if (address == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) navigator.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the currency and its text the address.
        clipboard.setPrimaryClip(ClipData.newPlainText(currency, address));
        navigator.showToast(TApp.getInstance().getString(R.string.save_asset_copied));
    }

    /** The text as a black-on-white QR code. */
    static Bitmap qrCode(String text) {
        try {
            // Asks for a QR_SIZE by QR_SIZE matrix, one cell per output pixel.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            // One colour int per pixel, stored row by row.
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Row y starts at y times the width: with a width of 480, the cell at x 3, y 2
                    // lands at index 963.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 keeps the Color ints as they are.
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // A text the writer cannot encode gives no bitmap rather than an exception.
            return null;
        }
    }
}
