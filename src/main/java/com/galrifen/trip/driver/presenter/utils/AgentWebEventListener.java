package com.galrifen.trip.driver.presenter.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.webkit.PermissionRequest;

import androidx.core.content.ContextCompat;

import com.galrifen.trip.driver.presenter.TApp;
import com.just.agentweb.PermissionInterceptor;

/**
 * What the version's web pages may use of the device: a page gets a permission it asks for (its
 * location, the camera, the microphone) only while the app itself holds it; otherwise the request
 * is kept from the page and logged.
 */
public class AgentWebEventListener implements PermissionInterceptor {
    private static final String TAG = "AgentWebEventListener";

    @Override
    public boolean intercept(String url, String[] permissions, String action) {
        for (String permission : permissions) {
            String needed = appPermission(permission);
            if (needed != null && ContextCompat.checkSelfPermission(TApp.getInstance(), needed)
                    != PackageManager.PERMISSION_GRANTED) {
                LogUtil.info(TAG, url + " asked for " + permission + " (" + action + "), which the app does not hold");
                return true;
            }
        }
        return false;
    }

    /** The app's permission behind a page's request; null for one that needs none. */
    private static String appPermission(String permission) {
        switch (permission) {
            case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                return Manifest.permission.CAMERA;
            case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                return Manifest.permission.RECORD_AUDIO;
            default:
                return permission.startsWith("android.permission.") ? permission : null;
        }
    }
}
