package com.galrifen.trip.driver.tracker;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers which screens were opened, by class, with the last instance of each (for the logs and
 * for finding an open screen of a type).
 */
public class ActivityTracker {
    private static final Map<Class<?>, WeakReference<Activity>> OPENED = new LinkedHashMap<>();

    public static synchronized void register(Activity activity, Class<?> type) {
        OPENED.put(type, new WeakReference<>(activity));
        Log.d("ActivityTracker", "opened " + type.getSimpleName());
    }

    /** The last registered screen of this type, or null. */
    public static synchronized Activity find(Class<?> type) {
        WeakReference<Activity> ref = OPENED.get(type);
        return ref == null ? null : ref.get();
    }
}
