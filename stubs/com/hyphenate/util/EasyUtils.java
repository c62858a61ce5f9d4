// Stand-in for the Hyphenate SDK's EasyUtils (the served SDK needs native code).
package com.hyphenate.util;

import android.app.Activity;
import android.content.Context;

public final class EasyUtils {
    private EasyUtils() {
    }

    /** Whether the activity is alone in its task: for the activity in front, it is then the task's root. */
    public static boolean isSingleActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
