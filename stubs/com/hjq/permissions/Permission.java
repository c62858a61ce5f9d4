// Stand-in for XXPermissions' Permission constants (com.hjq.permissions, served by no registry):
// the Android permission names the app asks for.
package com.hjq.permissions;

public final class Permission {
    private Permission() {
    }

    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    /** Special (settings-screen) permission: all-files access on Android 11+, storage read/write below. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
}
