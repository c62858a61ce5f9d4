/*
 * Adds headers to every outgoing OkHttp request, then passes the rebuilt request down the chain. A
 * request carrying a "notapp" header that parses as true gets only a form-encoded Content-Type.
 * Any other request also gets the app version name, OS type, keep-alive, the stored user token and
 * the current Unix time in seconds. The version name is looked up once through the package manager
 * and cached in a static field. The two helpers, body-to-JSON conversion and sorted-and-hashed
 * parameter joining, are not called from intercept.
 */
package com.android.networklibrary.interceptors;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import app.common.util.ConfigFormatter;
import app.order.AppLog;
import app.order.util.Md5Util;
import app.order.util.AppPrefs;

import okio.Buffer;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/***
 * 请求头添加
 */
public class HeaderInterceptor implements Interceptor {

    /**
     * Writes the body into an in-memory buffer, decodes it with the content type's charset, and
     * reparses it as a JSON object to return its compact form. Returns null for a null body, a
     * missing content type or any failure, and "" when Gson yields no object, such as for empty
     * text.
     */
    public static String getParamsString(RequestBody request) {
        if (request != null) {
            Buffer buffer = new Buffer();
            try {
                request.writeTo(buffer);
                MediaType type = request.contentType();
                if (type != null) {
                    String str = buffer.readString(type.charset());
                    try {
                        JsonObject jsonObject = new GsonBuilder().create().fromJson(str, JsonObject.class);
                        return jsonObject == null ? "" : jsonObject.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sorts the caller's list in place, then joins it with "&" and no leading separator, so
     * ["b=2","a=1"] becomes "a=1&b=2" before being MD5-hashed to hex. Each stage is logged.
     */
    private String orderSign(List<String> list) {
        Collections.sort(list);
        AppLog.e("" + ConfigFormatter.format(list));
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                stringBuffer.append(list.get(i));
            } else {
                stringBuffer.append("&" + list.get(i));
            }
        }
        AppLog.e("" + stringBuffer.toString());
        String toHex = Md5Util.md5Hex(stringBuffer.toString());
        AppLog.e("" + toHex);
        return toHex;
    }


    private static String versionname;

    /**
     * A failed lookup leaves the cache null, so later calls retry it. Callers always get "" rather
     * than null.
     */
    public synchronized String getVersionName() {
        if (TextUtils.isEmpty(versionname)) {
            try {
                PackageManager packageManager = Utils.getApp().getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        Utils.getApp().getPackageName(), 0);
                versionname = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (versionname == null) {
            return "";
        }
        return versionname;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request original = chain.request();
        String url = original.url().toString();

        // Whole seconds, truncated: 12345678 ms gives "12345".
        long unixTime = System.currentTimeMillis() / 1000L;
        String timestamps = unixTime + "";

        AppLog.print("", url);
        // Logs only whether a token exists, never its value.
        AppLog.e("token" + (AppPrefs.userToken(null) == null ? "null" : "***"));
        Headers headers = original.headers();

        // Boolean.valueOf treats only "true", in any case, as true, so a header value such as
        // "yes" still gets the full header set.
        boolean notApp = headers.names().contains("notapp")
                ? Boolean.valueOf(headers.get("notapp")) : false;
        Request compressedRequest = null;
        if (notApp) {
            // addHeader appends rather than replaces, so a Content-Type already on the request
            // stays alongside this one.
            compressedRequest = request.newBuilder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .build();
        } else {
            compressedRequest = request.newBuilder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("appVersion", getVersionName())
                    .addHeader("systemOSType", "android")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("token", AppPrefs.userToken(null) == null ? "null" : AppPrefs.userToken(null))
                    .addHeader("time", timestamps)
                    .build();
        }


        return chain.proceed(compressedRequest);
    }

}
