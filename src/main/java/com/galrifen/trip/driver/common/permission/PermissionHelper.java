package com.galrifen.trip.driver.common.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks for the permissions the app needs to take orders (by default the device's location) and
 * tells its listener: onGranted once all are granted, onCancel when the request was dismissed
 * without an answer. After a refusal it tells nothing: the screen keeps waiting until
 * recheckPermissions (e.g. back from the app's settings) finds them granted.
 */
public class PermissionHelper {

    public interface PermissionListener {
        void onGranted();

        void onCancel();
    }

    private static final String[] DEFAULT_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    private final ComponentActivity activity;
    private final String[] permissions;
    private final ActivityResultLauncher<String[]> launcher;
    private PermissionListener listener;

    /** permissions: the ones to ask for; null for the default set. */
    public PermissionHelper(ComponentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions == null ? DEFAULT_PERMISSIONS : permissions;
        launcher = activity.getActivityResultRegistry().register("permissions" + System.identityHashCode(this),
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public void setPermissionOnGrantedListener(PermissionListener listener) {
        this.listener = listener;
    }

    /** Tells onGranted when all are granted; else asks the user for the missing ones. */
    public void checkPermissions() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            granted();
        } else {
            launcher.launch(missing.toArray(new String[0]));
        }
    }

    /** Tells onGranted when all are granted now; else nothing. */
    public void recheckPermissions() {
        if (missing().isEmpty()) {
            granted();
        }
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void onResult(Map<String, Boolean> results) {
        if (results.isEmpty()) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (missing().isEmpty()) {
            granted();
        }
    }

    private void granted() {
        launcher.unregister();
        if (listener != null) {
            listener.onGranted();
        }
    }
}
