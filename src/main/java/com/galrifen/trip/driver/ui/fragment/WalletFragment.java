/*
 * Hosts the driver wallet web page in an AgentWeb view and steers where its links go.
 * loadWalletPage builds the page URL from app state and device data, then creates the AgentWeb
 * instance inside the bound container using the two clients declared here. It is the only place
 * agentWeb is set, and reload and the lifecycle overrides act on that instance. The WebViewClient
 * sends non-http links to PageRouter, ignoring a repeat within a second. It loads http(s) links
 * itself, adding the app's headers and a Referer when the link is on the web host.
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

public class WalletFragment extends BaseFragment {
    /**
     * Null until loadWalletPage runs. reload dereferences it without a check, so it must come
     * after that call, while the lifecycle overrides skip the forwarding when it is null.
     */
    public AgentWeb agentWeb;
    /**
     * Last non-http URL handed to PageRouter. Both shouldOverrideUrlLoading overloads share it,
     * and clearLastUrl resets it to null one second after it is set.
     */
    private String lastUrl = null;
    private DealActivity activity;

    @BindView(R.id.fragment_deal_container)
    FrameLayout mContainerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any host other than
        // DealActivity.
        activity = (DealActivity) context;
    }

    @Override
    public View createView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deal_container, null);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void lazyLoad() {

    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView webview, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webview, webResourceRequest, webResourceError);
            // Only a failed main-frame load brings up the error view; failed images, scripts and
            // other subresources leave the page as it is.
            if (webResourceRequest.isForMainFrame()) {
                WebViewUtils.onLoadError(agentWeb);
            }
        }

        @Override
        public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
            super.onPageStarted(webview, s, bitmap);
        }

        /**
         * 重定向外部链接
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed, and nothing is loaded or routed.
            if (url == null || url.equals("")) {
                return true;
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                // Ignore the same non-http URL if it comes again within a second
                if (lastUrl != null && lastUrl.equals(url)) {
                    return true;
                } else
                    lastUrl = url;
                // The Handler uses the calling thread's looper. If the same link is tapped at 0 ms
                // and 400 ms it routes once, and tapped again at 1200 ms it routes again. Each
                // call schedules its own clear, so a pending clear from an earlier URL can reset a
                // newer lastUrl early.
                Handler handler = new android.os.Handler();
                Runnable runnable = this::clearLastUrl;
                handler.postDelayed(runnable, 1000);
                PageRouter.route(new ActivityCallback(getActivity()), url, null);
                return true;
            } else {
                // This branch returns true and loads the URL itself so extra headers can be
                // attached; returning false would let the WebView load it without them.
                OkHttpManager.getInstance().prepareRequest(getActivity(), url);
                Map<String, String> extraHeaders = new HashMap<>();
                // Only URLs on the configured web host get the app's headers copied in; other
                // sites receive none of them.
                if (isWebHostUrl(url)) {
                    Headers headers = TApp.getInstance().getHeaders();
                    for (String key : headers.names()) {
                        extraHeaders.put(key, headers.get(key));
                    }
                }
                // For webHost URLs, Referer is set to the page currently shown, which is the one
                // that started the navigation.
                if (isWebHostUrl(url)) {
                    extraHeaders.put("Referer", view.getUrl());
                }
                view.loadUrl(url, extraHeaders);
                return true;
            }
        }


        private void clearLastUrl() {
            lastUrl = null;
        }

        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same handling as the string overload, with the URL read from the request; because
            // both overloads share lastUrl, a repeat is ignored whichever one sees it.
            String url = request.getUrl().toString();
            if (url == null || url.equals("")) {
                return true;
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                if (lastUrl != null && lastUrl.equals(url)) {
                    return true;
                } else
                    lastUrl = url;
                Handler handler = new Handler();
                Runnable runnable = this::clearLastUrl;
                handler.postDelayed(runnable, 1000);
                PageRouter.route(new ActivityCallback(getActivity()), url, null);
                return true;
            } else {
                OkHttpManager.getInstance().prepareRequest(getActivity(), url);
                Map<String, String> extraHeaders = new HashMap<>();
                if (isWebHostUrl(url)) {
                    Headers headers = TApp.getInstance().getHeaders();
                    for (String key : headers.names()) {
                        extraHeaders.put(key, headers.get(key));
                    }
                }
                if (isWebHostUrl(url)) {
                    extraHeaders.put("Referer", view.getUrl());
                }
                view.loadUrl(url, extraHeaders);
                return true;
            }
        }
    };

    /**
     * Compares scheme and host case-insensitively, and the port exactly, against ApiUrls.webHost.
     * Uri.getPort returns -1 when no port is written, so for a web host with scheme https, host h
     * and no port, a URL with scheme HTTPS and host H matches, but one naming port 443 does not. A
     * web host with no host part never matches.
     */
    private boolean isWebHostUrl(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(ApiUrls.webHost);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void loadWalletPage() {
        // Stays 0 if the package lookup throws, and 0 is then sent as the version parameter.
        int version = 0;
        try {
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(UrlUtils.join(ApiUrls.webHost, "/walletDriver"));
        // Adds '?' when the joined base has no query yet, or '&' when it already has one, so the
        // parameters that follow start with a proper separator.
        if (!sb.toString().contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        String token = TApp.getInstance().token;
        if (null == token) {
            token = "";
        }
        // Missing app values fall back to defaults: an empty token, cityId 1 and language
        // zh-cmn-hant.
        sb.append("token=" + token).append("&")
                .append("version=" + String.valueOf(version)).append("&")
                .append("sysVersion=" + android.os.Build.VERSION.RELEASE).append("&")
                .append("mobelVersion=" + android.os.Build.MODEL).append("&")
                .append("cityId=" + (TApp.getInstance().cityId != null ? TApp.getInstance().cityId : "1")).append("&")
                .append("language=" + (TApp.getInstance().language == null ? "zh-cmn-hant" : TApp.getInstance().language)).append("&")
                .append("platform=1").append("&")
                .append("imei=" + DeviceUtils.getImei(TApp.getInstance())).append("&")
                .append("product-role=Quantum-trip-D");
        // Each call builds a new AgentWeb that fills the container (-1 is MATCH_PARENT for width
        // and height) and uses the two clients above. It shows the agentweb_error_tip layout on
        // main-frame errors and loads the built URL, replacing any earlier instance in the field.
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
                .go(sb.toString());
    }

    public void reload() {
        agentWeb.getUrlLoader().reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and destroy are forwarded after the fragment's own handling, and resume before it;
        // each is skipped while no page has been loaded.
        if (agentWeb == null) {
            return;
        }
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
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
}
