/*
 * Shows the asset web page in an embedded browser that fills the fragment's container. initView
 * builds the page address from the base URL, the asset path and a query string of session and
 * device values, then loads it. Link clicks go through webViewClient: http and https links on the
 * base URL's host load in place with the app's headers, synced cookies and a Referer; other http
 * and https links load in place without them; anything else goes to PageRouter, with a one-second
 * guard against opening the same link twice. Pause, resume and destroy are forwarded to the
 * browser once it exists.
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
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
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

public class AssetFragment extends BaseFragment{

    @BindView(R.id.fragment_deal_container)
    FrameLayout mContainerView;
    /**
     * Null until initView creates it, which is why the lifecycle methods below check it before
     * use.
     */
    public AgentWeb agentWeb;
    /**
     * The last non-web link handed to PageRouter; it is cleared one second later, and a repeat of
     * the same link within that window is dropped.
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
        return "资产";
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.gray_303234));
    }

    @Override
    public void initView() {
        // Stays 0 if the package lookup fails, so the page then receives version=0.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuilder joinUrl = new StringBuilder(UrlUtils.joinUrl(ApiUrls.baseUrl, "/asset"));
        // If the joined address already carries a query, the parameters extend it with '&' instead
        // of adding a second '?'.
        if(!joinUrl.toString().contains("?")) {
            joinUrl.append("?");
        } else {
            joinUrl.append("&");
        }
        // A missing token is sent as an empty value ("token=&"), so the parameter is always
        // present.
        joinUrl.append("token=" + (TApp.getInstance().token == null ? "" : TApp.getInstance().token)).append("&");
        joinUrl.append("version=" + String.valueOf(versionCode)).append("&");
        joinUrl.append("sysVersion=" + Build.VERSION.RELEASE).append("&");
        joinUrl.append("mobelVersion=" + Build.MODEL).append("&");
        // cityId falls back to "1" and language to "zh-cmn-hant" when the app has none set.
        joinUrl.append("cityId=" + (TApp.getInstance().cityId != null ? TApp.getInstance().cityId : "1")).append("&");
        joinUrl.append("language=" + (TApp.getInstance().language == null ? "zh-cmn-hant" : TApp.getInstance().language)).append("&");
        joinUrl.append("platform=1").append("&");
        joinUrl.append("imei=" + DeviceUtils.getImei(TApp.getInstance())).append("&");
        // The last parameter has no trailing '&'; every earlier append adds one, so the query ends
        // cleanly.
        joinUrl.append("product-role=Quantum-trip-D");
        // Builds the browser inside mContainerView at MATCH_PARENT size (-1, -1) and loads the
        // address at once. mContainerView must already be bound when initView runs.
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

    public void reload(){
        // Must not be called before initView, because agentWeb is only set there.
        agentWeb.getUrlLoader().reload();
    }
    /**
     * Compares only hosts, ignoring case. An address with no host, such as a custom scheme, gives
     * null and never matches.
     */
    private static boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        String appHost = Uri.parse(ApiUrls.baseUrl).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    /**
     * Built when the fragment is constructed, so it already exists when initView passes it to the
     * browser.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        //重写shouldOverrideUrlLoading方法，使点击链接后不使用
//        其他的浏览器打开。
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every path returns true, so the WebView never navigates by itself; this method
            // either issues the load or routes the link elsewhere.
            String requestUrl = request.getUrl().toString();
            if(!TextUtils.isEmpty(requestUrl)){
                if(requestUrl.startsWith("http://") || requestUrl.startsWith("https://")){
                    if (isAppHost(requestUrl)) {
                        // Cookies are synced before the load so the request to the app's own host
                        // carries the current session.
                        OkHttpManager.getInstance().syncCookie(getActivity(), requestUrl);
                        Map<String, String> headerMap = new HashMap<>();
                        Headers headers = TApp.getInstance().getHeaders();
                        for (String name : headers.names()) {
                            headerMap.put(name, headers.get(name));
                        }
                        // The Referer is the page currently shown, i.e. the page the link was
                        // clicked on.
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
                // After 1000 ms the guard clears, so the same link can be opened again.
                new Handler().postDelayed(() -> clearCurrentUrl(), 1000L);
                // Non-web schemes are handed to PageRouter with the host activity as callback.
                PageRouter.openUrl(new ActivityCallback(getActivity()), requestUrl, null);
            }
            // An empty address also returns true, so it is dropped without loading.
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

        // Runs from the delayed Handler post on the thread that posted it.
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
            // Only a failed main page is passed to WebViewUtils.handleError; failed sub-resources
            // such as images are left to the default handling.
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
        // agentWeb is null if the view was never initialized, so there is no browser to pause.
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
        // super.onDestroy runs first; the browser is then destroyed only if it was ever created.
        if(agentWeb == null){
            return ;
        }
        agentWeb.getWebLifeCycle().onDestroy();
    }

}
