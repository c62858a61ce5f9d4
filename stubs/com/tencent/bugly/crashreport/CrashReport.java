// Stand-in for Tencent Bugly's CrashReport (the served AAR carries native code; crash reporting is a
// remote service): initCrashReport only records the app id and logs it. Nothing is sent, and the
// process's uncaught-exception handling is left to the app.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static volatile String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        Log.i("CrashReport", "crash reporting stand-in: app id " + appId + (isDebug ? " (debug)" : "") + ", nothing is uploaded");
    }

    /** The app id given to initCrashReport, or null before it. */
    public static String getAppId() {
        return appId;
    }
}
