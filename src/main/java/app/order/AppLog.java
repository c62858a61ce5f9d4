package app.order;

import android.util.Log;

/**
 * The app's logger: writes through android.util.Log under a default tag (or the tag given).
 * The many names are the ones the code calls; they come down to debug/info/error with or without a tag.
 */
public final class AppLog {

    public static final String TAG = "AppLog";
    /** android.util.Log cuts a line at about 4 KB; longer messages (JSON dumps) are written in pieces. */
    private static final int MAX_CHUNK = 3000;

    private AppLog() {
    }

    /** The tag of an object: its class's simple name. */
    public static String tag(Object owner) {
        if (owner == null) return TAG;
        if (owner instanceof Class) return ((Class<?>) owner).getSimpleName();
        return owner.getClass().getSimpleName();
    }

    public static void log(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void print(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void f(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void e(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void logError(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    private static void write(int priority, String tag, String msg) {
        String t = tag == null ? TAG : tag;
        String m = String.valueOf(msg);
        if (m.length() <= MAX_CHUNK) {
            Log.println(priority, t, m);
            return;
        }
        for (int start = 0; start < m.length(); start += MAX_CHUNK) {
            Log.println(priority, t, m.substring(start, Math.min(m.length(), start + MAX_CHUNK)));
        }
    }
}
