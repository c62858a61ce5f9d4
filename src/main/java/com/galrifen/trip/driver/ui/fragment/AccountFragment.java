/*
 * Shows the individual account web page inside a container using AgentWeb. initWebView builds the
 * page URL from the web base URL plus session and device query parameters, then starts loading it.
 * The WebViewClient steers navigation: http(s) links on the web base host are reloaded with the
 * app's headers after a cookie sync, other http(s) links fall back to the default client, and any
 * other scheme goes to PageRouter. The lifecycle overrides forward pause, resume and destroy to
 * AgentWeb once it exists.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.PageRouter;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.utils.AgentWebEventListener;
import com.galrifen.trip.driver.presenter.utils.DeviceUtils;
import com.galrifen.trip.driver.presenter.utils.UrlUtils;
import com.galrifen.trip.driver.presenter.utils.WebViewUtils;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.activity.DealActivity;
import com.squareup.okhttp.Headers;

import java.util.HashMap;
import java.util.Map;

public class AccountFragment extends BaseFragment {
    /**
     * Set in onAttach by a cast, so the host activity must be a DealActivity or attaching fails
     * with a ClassCastException.
     */
    private DealActivity activity;
    @BindView(R.id.fragment_deal_container)
    FrameLayout mContainerView;

    public AgentWeb agentWeb;
    /**
     * Last non-http URL sent to the router. It is cleared one second later, so repeats inside that
     * window are dropped.
     */
    private String lastUrl = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (DealActivity) context;
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returning true for an empty URL stops the WebView from loading anything.
            if (s == null || s.equals("")) {
                return true;
            }
            if (s.startsWith("http://") || s.startsWith("https://")) {
                // Hosts other than the web base host are handed to the default client without the
                // app headers.
                if (!isWebBaseHost(s)) {
                    return super.shouldOverrideUrlLoading(webView, s);
                }
                // The cookie sync runs before loadUrl so that its effect is in place for this
                // request.
                OkHttpManager.getInstance().syncCookie(getActivity(), s);
                Map<String, String> extraHeaders = new HashMap<String, String>();
                Headers headers = TApp.getInstance().getHeaders();
                // Every app header is copied, then Referer is set to the page being left.
                for (String name : headers.names()) {
                    extraHeaders.put(name, headers.get(name));
                }
                extraHeaders.put("Referer", webView.getUrl());
                webView.loadUrl(s, extraHeaders);
                return true;
            } else {
                // Other schemes go to the in-app router; a repeat within a second is ignored
                if (lastUrl != null && lastUrl.equals(s)) {
                    return true;
                }
                lastUrl = s;
                // If the same link fires twice within 1000 ms, the second call returns true and is
                // not routed again.
                new Handler().postDelayed(() -> {
                    lastUrl = null;
                }, 1000);
                ActivityCallback callback = new ActivityCallback(getActivity());
                PageRouter.route(callback, s, null);
                return true;
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url == null || url.equals("")) {
                return true;
            }

            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (!isWebBaseHost(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                OkHttpManager.getInstance().syncCookie(getActivity(), url);
                Map<String, String> extraHeaders = new HashMap<String, String>();
                Headers headers = TApp.getInstance().getHeaders();
                for (String name : headers.names()) {
                    extraHeaders.put(name, headers.get(name));
                }
                extraHeaders.put("Referer", view.getUrl());
                view.loadUrl(url, extraHeaders);
                return true;
            } else {
                if (lastUrl != null && lastUrl.equals(url)) {
                    return true;
                }
                lastUrl = url;
                new Handler().postDelayed(() -> {
                    lastUrl = null;
                }, 1000);
                ActivityCallback callback = new ActivityCallback(getActivity());
                PageRouter.route(callback, url, null);
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Only a main-frame failure shows the error handling. Failed images or scripts inside
            // a page are ignored here.
            if (webResourceRequest.isForMainFrame()) {
                WebViewUtils.handleError(agentWeb);
            }
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    private boolean isWebBaseHost(String url) {
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(String.valueOf(ApiUrls.WEB_BASE_URL)).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deal_container, null);
        return view;
    }

    @Override
    public void initWebView() {
        // Stays 0 if the package lookup fails, and is then sent as version=0.
        int versionCode = 0;
        try {
            versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        StringBuilder url = new StringBuilder(UrlUtils.join(ApiUrls.WEB_BASE_URL, "/individualAccount"));
        // Picks "?" or "&" so the query parameters below join correctly whether or not the joined
        // base already has a query.
        if (!url.toString().contains("?")) {
            url.append("?");
        } else {
            url.append("&");
        }
        String token = TApp.getInstance().token;
        String cityId = TApp.getInstance().cityId;
        String language = TApp.getInstance().language;
        // Missing values get defaults: an empty token, cityId "1" and language "zh-cmn-hant".
        // Values are appended without URL-encoding.
        url.append("token=" + (token == null ? "" : token)).append("&")
                .append("version=" + String.valueOf(versionCode)).append("&")
                .append("sysVersion=" + Build.VERSION.RELEASE).append("&")
                .append("mobelVersion=" + Build.MODEL).append("&")
                .append("cityId=" + (cityId != null ? cityId : "1")).append("&")
                .append("language=" + (language == null ? "zh-cmn-hant" : language)).append("&")
                .append("platform=1").append("&")
                .append("imei=" + DeviceUtils.getImei(TApp.getInstance())).append("&")
                .append("product-role=Example-ride-D");


        // The WebView fills the container, with STRICT_CHECK security and an error layout for
        // main-frame failures. go() starts loading the built URL.
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(mContainerView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setPermissionInterceptor(new AgentWebEventListener())
                .setMainFrameErrorView(R.layout.agentweb_error_tip, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setPermissionInterceptor(new AgentWebEventListener())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url.toString());
    }

    @Override
    public void onPause() {
        super.onPause();

        // agentWeb stays null until initWebView has run, so lifecycle calls before that are
        // skipped.
        if (agentWeb == null) {
            return;
        }
        agentWeb.getWebLifeCycle().onPause();

    }

    @Override
    public void onResume() {
        if (agentWeb == null) {
            return;
        }
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agentWeb == null) {
            return;
        }
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public String getTitle() {
        return null;
    }
}
