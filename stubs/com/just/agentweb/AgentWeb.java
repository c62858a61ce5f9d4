// Stand-in for AgentWeb 4.x (com.just.agentweb, served by no registry): a WebView set up in a
// parent view by a builder, with a progress indicator along its top, a page shown in place of a
// main frame that failed to load, the web view's lifecycle and its back navigation.
// The builder: with(activity).setAgentWebParent(parent, params).useDefaultIndicator([colour])
// .setWebChromeClient(..).setWebViewClient(..).setPermissionInterceptor(..)
// .setMainFrameErrorView(layout, clickId).setSecurityType(..).setOpenOtherPageWays(..)
// .interceptUnkownUrl().createAgentWeb().ready().go(url).
// Renamed members in the other version's screens, with the real ones they stand for:
//   AgentWeb.a(activity) -> with(activity); builder .a(parent, params) -> setAgentWebParent,
//   .a() / .a(colour) -> useDefaultIndicator, .a(chromeClient) -> setWebChromeClient,
//   .a(webClient) -> setWebViewClient, .a(interceptor) -> setPermissionInterceptor,
//   .a(layout, id) -> setMainFrameErrorView, .a(securityType) -> setSecurityType,
//   .a(ways) -> setOpenOtherPageWays, .b() -> interceptUnkownUrl, .a() -> createAgentWeb,
//   .a() -> ready, .a(url) -> go; agentWeb.b() -> getWebLifeCycle() (.a() onResume, .b() onPause,
//   .c() onDestroy), agentWeb.f() -> getUrlLoader() (.a() reload), agentWeb.a(key, event) ->
//   handleKeyEvent; com.just.agentweb.at -> WebChromeClient, bc -> WebViewClient.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

public class AgentWeb {
    /** The indicator's colour when the builder names none. */
    public static final int DEFAULT_INDICATOR_COLOR = Color.parseColor("#1E88E5");

    /** How strictly the web view is set up: STRICT_CHECK keeps pages away from the device's files. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebParentLayout parentLayout;
    private final WebView webView;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.activity;
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (builder.securityType == SecurityType.STRICT_CHECK) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        parentLayout = new WebParentLayout(activity, webView, builder.indicatorColor,
                builder.errorLayout, builder.errorClickId);
        WebViewClient webClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        webClient.openOtherPageWays = builder.openOtherPageWays;
        webClient.interceptUnknownUrl = builder.interceptUnknownUrl;
        webClient.parentLayout = parentLayout;
        webView.setWebViewClient(webClient);
        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        chromeClient.parentLayout = parentLayout;
        chromeClient.permissionInterceptor = builder.permissionInterceptor;
        webView.setWebChromeClient(chromeClient);
        builder.parent.addView(parentLayout, builder.params);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Goes back in the page's history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the page's history while there is one; true when it was used so. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (parentLayout.getParent() instanceof ViewGroup) {
                    ((ViewGroup) parentLayout.getParent()).removeView(parentLayout);
                }
                webView.destroy();
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                parentLayout.hideErrorLayout();
                webView.loadUrl(url);
            }

            @Override
            public void loadUrl(String url, Map<String, String> headers) {
                parentLayout.hideErrorLayout();
                webView.loadUrl(url, headers);
            }

            @Override
            public void reload() {
                parentLayout.hideErrorLayout();
                webView.reload();
            }
        };
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public WebParentLayout getWebParentLayout() {
                return parentLayout;
            }
        };
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The view the web view goes into, with the layout params it takes there. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, params));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return useDefaultIndicator(DEFAULT_INDICATOR_COLOR);
        }

        /** A thin bar along the top that shows how far the page has loaded, in this colour. */
        public CommonBuilder useDefaultIndicator(int color) {
            builder.indicatorColor = color;
            return builder;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams params;
        int indicatorColor = DEFAULT_INDICATOR_COLOR;
        WebChromeClient webChromeClient;
        WebViewClient webViewClient;
        PermissionInterceptor permissionInterceptor;
        int errorLayout;
        int errorClickId = -1;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            this.activity = activity;
            this.parent = parent;
            this.params = params;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        /** Asked before a page gets a device permission it requests (location, camera, ...). */
        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        /** The page shown when the main frame fails to load; a click on clickId (-1: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** How a link that only another app opens is followed (ASK: the user is asked first). */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        /** Links with a scheme no app on the device takes are not followed. */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the page and hands the AgentWeb on. */
        public AgentWeb go(String url) {
            agentWeb.getUrlLoader().loadUrl(url);
            return agentWeb;
        }
    }
}
