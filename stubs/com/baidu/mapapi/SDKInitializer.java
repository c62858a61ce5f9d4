// Stand-in for the Baidu Map SDK's SDKInitializer (not served by any registry, native engine): records the
// privacy consent, the application context (the search stand-ins use it for Android's Geocoder) and the
// coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static volatile Context appContext;
    private static volatile boolean agreePrivacy;
    private static volatile CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
        if (context != null) appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Like the SDK, initialising before the privacy consent is refused. */
    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("SDKInitializer.setAgreePrivacy(context, true) must be called before initialize");
        }
        if (context != null) appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setCoordType(CoordType type) {
        if (type != null) coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    /** The application context given to initialize/setAgreePrivacy, or null before that. */
    public static Context getContext() {
        return appContext;
    }
}
