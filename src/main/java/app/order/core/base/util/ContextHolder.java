package app.order.core.base.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity that was created last (weakly, so a finished activity is not kept alive).
 */
public final class ContextHolder {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ContextHolder() {
    }

    public static synchronized void init(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
