/*
 * Shows the trading web page in an embedded browser that fills the fragment's container. initView
 * builds the page address from the base URL, the trading path and a query string of session and
 * device values, then loads it. Link clicks go through webViewClient: http and https links on the
 * base URL's host load in place with the app's headers, synced cookies and a Referer; other http
 * and https links load in place without them; any other scheme goes to PageRouter, with a
 * one-second guard against repeats. Pause, resume and destroy are passed to the browser once it
 * exists.
 */
package com.galrifen.trip.driver.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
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
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.ApiUrls;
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

public class DealFragment extends BaseFragment{

    @BindView(R.id.fragment_deal_container)
    FrameLayout mContainerView;

    /**
     * Null until initView runs; the lifecycle callbacks check it before forwarding.
     */
    public AgentWeb agentWeb;
    /**
     * Holds the last non-web link routed to PageRouter for one second, so a repeated click on it
     * is dropped.
     */
    private String currentUrl = null;
    private DealActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a DealActivity.
        activity = (DealActivity) context;
    }

    @Override
    public View createView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deal_container, null);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initView() {
        // Remains 0 when the package lookup fails, and is sent as version=0.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuilder joinUrl = new StringBuilder(UrlUtils.joinUrl(ApiUrls.baseUrl, "/trading"));
        // An existing '?' in the joined address means the query is extended with '&'.
        if(!joinUrl.toString().contains("?")) {
            joinUrl.append("?");
        } else {
            joinUrl.append("&");
        }
        // A null token is sent as an empty value, so the key is always present.
        joinUrl.append("token=" + (TApp.getInstance().token == null ? "" : TApp.getInstance().token)).append("&");
        joinUrl.append("version=" + String.valueOf(versionCode)).append("&");
        joinUrl.append("sysVersion=" + Build.VERSION.RELEASE).append("&");
        joinUrl.append("mobelVersion=" + Build.MODEL).append("&");
        // cityId defaults to "1" and language to "zh-cmn-hant" when unset in the app.
        joinUrl.append("cityId=" + (TApp.getInstance().cityId != null ? TApp.getInstance().cityId : "1")).append("&");
        joinUrl.append("language=" + (TApp.getInstance().language == null ? "zh-cmn-hant" : TApp.getInstance().language)).append("&");
        joinUrl.append("platform=1").append("&");
        joinUrl.append("imei=" + DeviceUtils.getImei(TApp.getInstance())).append("&");
        // Each earlier append ends in '&', so this last parameter closes the query without one.
        joinUrl.append("product-role=Quantum-trip-D");
        // Puts the browser into mContainerView at MATCH_PARENT size (-1, -1) and starts loading at
        // once; mContainerView must be bound first.
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(mContainerView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setPermissionInterceptor(new AgentWebEventListener())
                .setMainFrameErrorView(R.layout.agentweb_error_tip, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setPermissionInterceptor(new AgentWebEventListener())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(joinUrl.toString());
    }

    /**
     * Matches hosts only, ignoring case; an address with no host never matches.
     */
    private static boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        String appHost = Uri.parse(ApiUrls.baseUrl).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    /**
     * Created with the fragment, so it is ready before initView hands it to the browser.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        //重写shouldOverrideUrlLoading方法，使点击链接后不使用
//        其他的浏览器打开。
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returns true on every path, so the WebView never follows a link on its own.
            String requestUrl = request.getUrl().toString();
            if(!TextUtils.isEmpty(requestUrl)){
                if(requestUrl.startsWith("http://") || requestUrl.startsWith("https://")){
                    if (isAppHost(requestUrl)) {
                        // Cookies are synced first so the app-host request carries the current
                        // session.
                        OkHttpManager.getInstance().syncCookie(getActivity(), requestUrl);
                        Map<String, String> headerMap = new HashMap<>();
                        Headers headers = TApp.getInstance().getHeaders();
                        for (String name : headers.names()) {
                            headerMap.put(name, headers.get(name));
                        }
                        // The Referer is the page on which the link was clicked.
                        headerMap.put("Referer", view.getUrl());
                        view.loadUrl(requestUrl, headerMap);
                    } else {
                        view.loadUrl(requestUrl);
                    }
                    return true;
                } else if(currentUrl != null && currentUrl.equals(requestUrl)){
                    return true;
                }
                currentUrl = requestUrl;
                // Clears the guard after 1000 ms on the posting thread, allowing the link again.
                new Handler().postDelayed(() -> clearCurrentUrl(), 1000L);
                // Non-web schemes are opened through PageRouter, with the host activity as
                // callback.
                PageRouter.openUrl(new ActivityCallback(getActivity()), requestUrl, null);
            }
            // An empty address also returns true and is dropped.
            return true;
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
             if(!TextUtils.isEmpty(url)){
                if(url.startsWith("http://") || url.startsWith("https://")){
                    if (isAppHost(url)) {
                        OkHttpManager.getInstance().syncCookie(getActivity(), url);
                        Map<String, String> headerMap = new HashMap<>();
                        Headers headers = TApp.getInstance().getHeaders();
                        for (String name : headers.names()) {
                            headerMap.put(name, headers.get(name));
                        }
                        headerMap.put("Referer", view.getUrl());
                        view.loadUrl(url, headerMap);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                } else if(currentUrl != null && currentUrl.equals(url)){
                    return true;
                }
                currentUrl = url;
                new Handler().postDelayed(() -> clearCurrentUrl(), 1000L);
                PageRouter.openUrl(new ActivityCallback(getActivity()), url, null);
            }
            return true;
        }

        private void clearCurrentUrl(){
            currentUrl = null;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failed main page reaches WebViewUtils.handleError; failed sub-resources are
            // left to default handling.
            if (request.isForMainFrame()) {
                WebViewUtils.handleError(agentWeb);
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
        }

    };

    @Override
    public void onPause() {
        super.onPause();
        // With no browser created yet there is nothing to pause.
        if(agentWeb == null){
            return ;
        }
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        if(agentWeb == null){
            return ;
        }
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The browser is destroyed only if initView created it.
        if(agentWeb == null){
            return ;
        }
        agentWeb.getWebLifeCycle().onDestroy();
    }

}
