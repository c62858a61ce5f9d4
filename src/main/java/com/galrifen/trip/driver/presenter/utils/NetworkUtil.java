/*
 * Answers whether the device has a connected active network, using the connectivity service of the
 * app instance.
 */
package com.galrifen.trip.driver.presenter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galrifen.trip.driver.presenter.TApp;

/**
 * Whether the device has a network connection.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) TApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network makes the method return false rather
        // than dereference null.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
