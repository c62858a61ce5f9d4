package com.galrifen.trip.driver.presenter.manager;

import android.content.Intent;
import android.net.Uri;

import com.galrifen.trip.driver.ui.ActivityCallback;

/**
 * Follows the links of this version's web pages that are not web addresses: tel: dials,
 * quantum://page/NAME opens a screen (ActivityCallback.openPage; the query's title and param go
 * along), quantum://login the login, quantum://back closes the page; http(s) links open in the
 * app's browser screen. shareCallback is the browser screen's, for the links that share or close
 * it; null elsewhere.
 */
public class PageRouter {

    public static void route(ActivityCallback callback, String url, Object shareCallback) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        if (scheme.equals("http") || scheme.equals("https")) {
            callback.openWebPage(url);
        } else if (scheme.equals("tel")) {
            callback.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } else if ("login".equals(uri.getHost())) {
            callback.toLogin();
        } else if ("back".equals(uri.getHost())) {
            callback.finish();
        } else if ("page".equals(uri.getHost()) && uri.getLastPathSegment() != null) {
            callback.openPage(uri.getQueryParameter("title"), uri.getLastPathSegment(), uri.getQueryParameter("param"));
        }
    }

    public static void openUrl(ActivityCallback callback, String url, Object shareCallback) {
        route(callback, url, shareCallback);
    }

    public static void handleScheme(ActivityCallback callback, String url, Object shareCallback) {
        route(callback, url, shareCallback);
    }
}
