package com.galrifen.trip.driver.presenter.hx_runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/** The answers the user gave to the chat's permission requests: each permission, granted or not. */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    private final Map<String, Boolean> granted = new HashMap<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the result of a permission request, as Activity.onRequestPermissionsResult gives it. */
    public synchronized void onPermissionsResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            granted.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
