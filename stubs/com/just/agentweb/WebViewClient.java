// Stand-in for AgentWeb's WebViewClient (see AgentWeb), which the screens extend: web links load in
// the web view; a link that only another app opens is handed to that app, after asking the user when
// the builder says OpenOtherPageWays.ASK; a link no app takes is dropped when the builder said
// interceptUnkownUrl.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;

public class WebViewClient extends android.webkit.WebViewClient {
    DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    boolean interceptUnknownUrl;
    WebParentLayout parentLayout;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        Context context = view.getContext();
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return interceptUnknownUrl;
        }
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(context)
                    .setMessage("即将离开当前页面，打开其他应用")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("打开", (dialog, which) -> context.startActivity(intent))
                    .show();
        } else {
            context.startActivity(intent);
        }
        return true;
    }
}
