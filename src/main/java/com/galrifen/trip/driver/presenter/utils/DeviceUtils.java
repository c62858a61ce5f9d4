package com.galrifen.trip.driver.presenter.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's identifier as the web pages receive it: the Android ID (apps may not read the IMEI).
 */
public class DeviceUtils {

    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
