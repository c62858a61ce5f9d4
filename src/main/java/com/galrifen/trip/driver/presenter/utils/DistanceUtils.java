package com.galrifen.trip.driver.presenter.utils;

import android.content.Context;

import com.galrifen.trip.driver.R;

/**
 * A distance in metres as the screens show it: metres under a kilometre, else kilometres to one
 * decimal.
 */
public class DistanceUtils {

    public static String format(Context context, int metres) {
        if (metres < 1000) {
            return context.getString(R.string.distance_metres, Math.max(0, metres));
        }
        return context.getString(R.string.distance_kilometres, metres / 1000.0);
    }
}
