package com.galrifen.trip.driver.presenter.manager;

import android.content.Intent;
import android.net.Uri;

import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.activity.BrowserActivity;

/**
 * Follows the links of this version's web pages that are not web addresses: tel: dials,
 * quantum://page/NAME opens a screen (a screen of ui.activity by its class name gets every query
 * parameter as a string extra, e.g. quantum://page/BuyAssetActivity?act=buy&currency=KMC; other
 * names go to ActivityCallback.openPage with the query's title and param), quantum://login the
 * login, quantum://back closes the page, quantum://share?link=..&title=..&desc=..&image=.. shares
 * and quantum://close closes the browser screen that shows the page; http(s) links open in the
 * app's browser screen. shareCallback is the browser screen's, for the links that share or close
 * it; null elsewhere, where close closes the page's screen and share does nothing.
 */
public class PageRouter {

    public static void route(ActivityCallback callback, String url, BrowserActivity.ShareCallback shareCallback) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        String page = uri.getLastPathSegment();
        if (scheme.equals("http") || scheme.equals("https")) {
            callback.openWebPage(url);
        } else if (scheme.equals("tel")) {
            callback.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } else if ("login".equals(uri.getHost())) {
            callback.toLogin();
        } else if ("back".equals(uri.getHost())) {
            callback.finish();
        } else if ("close".equals(uri.getHost())) {
            if (shareCallback != null) {
                shareCallback.close();
            } else {
                callback.finish();
            }
        } else if ("share".equals(uri.getHost())) {
            if (shareCallback != null) {
                shareCallback.share2(uri.getQueryParameter("link"), uri.getQueryParameter("title"),
                        uri.getQueryParameter("desc"), uri.getQueryParameter("image"));
            }
        } else if ("page".equals(uri.getHost()) && page != null && page.endsWith("Activity")) {
            Intent intent = callback.intent(page);
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
            callback.startActivity(intent);
        } else if ("page".equals(uri.getHost()) && page != null) {
            callback.openPage(uri.getQueryParameter("title"), page, uri.getQueryParameter("param"));
        }
    }

    public static void openUrl(ActivityCallback callback, String url, BrowserActivity.ShareCallback shareCallback) {
        route(callback, url, shareCallback);
    }

    public static void handleScheme(ActivityCallback callback, String url, BrowserActivity.ShareCallback shareCallback) {
        route(callback, url, shareCallback);
    }
}
