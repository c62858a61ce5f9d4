package com.galrifen.trip.driver.presenter.manager.gaode;

import android.content.Context;

import com.galrifen.trip.driver.R;

import java.util.Locale;

/**
 * A navigation distance as the navigation screen shows it: metres up to 1000, above that kilometres
 * with one decimal; with its unit (米 / 公里) or the number alone (the screen then shows the unit
 * beside it).
 */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    public static String format(Context context, int metres, boolean withUnit) {
        String number;
        int unit;
        if (metres > 1000) {
            number = String.format(Locale.US, "%.1f", metres / 1000.0);
            unit = R.string.kil;
        } else {
            number = String.valueOf(Math.max(0, metres));
            unit = R.string.m;
        }
        return withUnit ? number + context.getString(unit) : number;
    }
}
