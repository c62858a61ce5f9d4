package com.galrifen.trip.driver.presenter.manager.gaode;

import android.content.Context;

import com.galrifen.trip.driver.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Navigation times as the navigation screen shows them: a duration in hours and minutes (a started
 * minute counts), a time of day as HH:mm.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatDuration(Context context, int seconds) {
        int minutes = (Math.max(0, seconds) + 59) / 60;
        if (minutes < 60) {
            return context.getString(R.string.navi_minutes, minutes);
        }
        return context.getString(R.string.navi_hours_minutes, minutes / 60, minutes % 60);
    }

    public static String formatClock(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
