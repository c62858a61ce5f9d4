// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common): page and session statistics are
// a remote service, and the served jar's bytecode fails the JVM's verifier here. It logs the pages shown.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(android.content.Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(android.content.Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onKillProcess(android.content.Context context) {
        Log.d(TAG, "kill process");
    }
}
