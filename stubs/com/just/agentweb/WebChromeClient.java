// Stand-in for AgentWeb's WebChromeClient (see AgentWeb), which the screens extend: moves the
// progress indicator as the page loads, and asks the builder's PermissionInterceptor before a page
// gets the location or another device resource it requests.
package com.just.agentweb;

import android.Manifest;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    WebParentLayout parentLayout;
    PermissionInterceptor permissionInterceptor;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (parentLayout != null) {
            parentLayout.setProgress(newProgress);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, !intercepted(origin, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, "location"), false);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (intercepted(request.getOrigin().toString(), request.getResources(), "resources")) {
            request.deny();
        } else {
            request.grant(request.getResources());
        }
    }

    private boolean intercepted(String url, String[] permissions, String action) {
        return permissionInterceptor != null && permissionInterceptor.intercept(url, permissions, action);
    }
}
