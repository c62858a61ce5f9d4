package com.galrifen.trip.driver.presenter.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Joins a host or base URL with a path, one slash between them; tells whether the app is in the
 * background.
 */
public class UrlUtils {

    public static String join(String base, String path) {
        if (base == null) {
            return path;
        }
        if (path == null || path.isEmpty()) {
            return base;
        }
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        return slashEnd || slashStart ? base + path : base + "/" + path;
    }

    public static String joinUrl(String base, String path) {
        return join(base, path);
    }

    /** True when no activity of the app is in the foreground. */
    public boolean isInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
