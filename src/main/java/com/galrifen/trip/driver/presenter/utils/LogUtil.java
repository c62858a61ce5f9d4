/*
 * Writes debug, info and error lines to the Android log, each under the tag the caller gives.
 */
package com.galrifen.trip.driver.presenter.utils;

import android.util.Log;

/**
 * The version's log lines, with a tag each.
 */
public class LogUtil {

    public static void debug(String tag, String message) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
