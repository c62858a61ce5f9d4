/*
 * Hosts the web host's /ForceSpace page in an AgentWeb view, opened with a query string carrying
 * the token, app version code, OS release, device model, city, language, IMEI and fixed type,
 * platform and role values. Its WebViewClient handles link navigation. Non-http(s) URLs go to
 * PageRouter.handleScheme, and the same URL repeated within a second is dropped. http(s) URLs load
 * in the same view, with app headers and a Referer added only for the web host. The page title
 * drives the title bar, and back navigation walks the web history before the screen closes. The
 * WebView lifecycle follows the activity's.
 */
package com.galrifen.trip.driver.ui.activity;

import android.annotation.TargetApi;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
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
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.PageRouter;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.utils.AgentWebEventListener;
import com.galrifen.trip.driver.presenter.utils.DeviceUtils;
import com.galrifen.trip.driver.presenter.utils.UrlUtils;
import com.galrifen.trip.driver.presenter.utils.WebViewUtils;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.squareup.okhttp.Headers;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址:com.galrifen.trip.driver.ui.activity
 * 描述: 算力空间
 */

public class CalculateActivity extends BaseActivity implements TitleBar.TitleBarClickListener{
    @BindView(R.id.calculate_space_title)
    TitleBar mTitleBar;
    @BindView(R.id.calculate_space_container)
    FrameLayout mContainerView;
    public AgentWeb agentWeb ;
    /**
     * Last non-http(s) URL handed to PageRouter; both shouldOverrideUrlLoading overloads share it,
     * and it is reset one second after being set.
     */
    private String lastUrl = null;

    @Override
    public void initViews() {
        mTitleBar.configure(true, "",  TitleBar.FUNCTION_TYPE.FUNCTION_HOME,this).setLeftIconBackground(R.mipmap.fanhui).setTitleColor(Color.parseColor("#333333")).setBackgroundRes(R.color.white_ffffff);
        mTitleBar.setBackgroundRes(R.drawable.green_gradient);
        // Stays 0 when the package lookup fails.
        int version = 0;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A query separator is chosen so the parameters join correctly whether or not the base URL
        // already has a query.
        StringBuilder targetUrl=new StringBuilder(UrlUtils.join(ApiUrls.WEB_HOST,"/ForceSpace"));
        if(!targetUrl.toString().contains("?")){
            targetUrl.append("?");
        }else{
            targetUrl.append("&");
        }
        // A null token sends an empty value, and a null city or language falls back to "1" or
        // "zh-cmn-hant".
        targetUrl.append("token="+(TApp.getInstance().token == null ? "" : TApp.getInstance().token)).append("&")
                .append("version="+String.valueOf(version)).append("&")
                .append("type="+ "1").append("&")
                .append("sysVersion="+Build.VERSION.RELEASE).append("&")
                .append("mobelVersion="+ Build.MODEL).append("&")
                .append("cityId="+(TApp.getInstance().cityId == null ? "1" : TApp.getInstance().cityId)).append("&")
                .append("language="+(TApp.getInstance().language == null ? "zh-cmn-hant" : TApp.getInstance().language)).append("&")
                .append("platform="+ "1").append("&")
                .append("imei="+DeviceUtils.getImei(TApp.getInstance())).append("&")
                .append("product-role="+ "Quantum-trip-D");
        // The page loads at once through go(). Later navigations pass through webClient and
        // webChromeClient, and main-frame errors show the agentweb_error_tip layout.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainerView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webClient)
                .setPermissionInterceptor(new AgentWebEventListener())
                .setMainFrameErrorView(R.layout.agentweb_error_tip, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setPermissionInterceptor(new AgentWebEventListener())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready().go(targetUrl.toString());

    }

    /**
     * Both overloads, the request-based one for Lollipop and later and the string-based one, apply
     * the same rules. Each returns true, so the WebView never navigates by itself: http(s) pages
     * are reloaded through loadUrl so headers can be attached.
     */
    private WebViewClient webClient = new WebViewClient() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url == null || url.equals("")) {
                return true;
            }
            // For example, a custom-scheme link fired twice within one second reaches PageRouter
            // only once.
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                //此处为解决deeplink重复调起的问题，对url进行判断，当触发两次时，直接拦截，不往下
                if (lastUrl != null && lastUrl.equals(url)) {
                    return true;
                }
                //刷新多次，导致重复调用，这样就可以避免频繁刷新同一地址
                lastUrl = url;
                //定时任务，清除这条重复的url
                clearLastUrlFromRequest();
                PageRouter.handleScheme(new ActivityCallback(CalculateActivity.this), url, null);
                return true;
            } else {
                OkHttpManager.getInstance().prepareUrl(CalculateActivity.this, url);
                Map<String, String> map = new HashMap<>();
                // App headers and the Referer are added only for the web host. Other sites get no extra headers.
                if (isWebHostUrl(url)) {
                    Headers headers = TApp.getInstance().getHeaders();
                    for (String key : headers.names()) {
                        map.put(key, headers.get(key));
                    }
                    // The Referer is the URL of the page currently shown in the view.
                    map.put("Referer", view.getUrl());
                }
                view.loadUrl(url, map);
                return true;
            }
        }

        // The Handler binds to the calling thread's looper and clears lastUrl after 1000 ms.
        private void clearLastUrlFromRequest() {
            new Handler().postDelayed(() -> lastUrl = null, 1 * 1000);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a main-frame failure swaps in the error page; a failed sub-resource such as an
            // image leaves the page as it is.
            if (request.isForMainFrame()) {
                WebViewUtils.showErrorPage(agentWeb);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Older string-based callback with the same routing as the request-based one above.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.equals("")) {
                return true;
            }
            //可扩展对scheme进行统一处理
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                //此处为解决deeplink重复调起的问题，对url进行判断，当触发两次时，直接拦截，不往下
                if (lastUrl != null && lastUrl.equals(url)) {
                    return true;
                }
                //刷新多次，导致重复调用，这样就可以避免频繁刷新同一地址
                lastUrl = url;
                //定时任务，清除这条重复的url
                clearLastUrlFromString();
                PageRouter.handleScheme(new ActivityCallback(CalculateActivity.this), url, null);
                return true;
            } else {
                OkHttpManager.getInstance().prepareUrl(CalculateActivity.this, url);

                Map<String, String> map = new HashMap<>();
                if (isWebHostUrl(url)) {
                    Headers headers = TApp.getInstance().getHeaders();
                    for (String key : headers.names()) {
                        map.put(key, headers.get(key));
                    }
                    map.put("Referer", view.getUrl());
                }
                view.loadUrl(url, map);
                return true;
            }
        }

        private void clearLastUrlFromString() {
            new Handler().postDelayed(() -> lastUrl = null, 1 * 1000);
        }
    };


    /**
     * Compares only scheme and host, ignoring case; path, port and query are not checked. The same
     * host over https with a different path counts as the web host, while the same host over http
     * does not. A missing host on either side gives false.
     */
    private boolean isWebHostUrl(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(String.valueOf(ApiUrls.WEB_HOST));
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    /**
     * Mirrors each received page title into the title bar.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mTitleBar.setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    /**
     * Guests go to login. A logged-in user whose password status is 0 goes to password setup, and
     * any other user opens the "main" page.
     */
    @Override
    public void onRightClick() {
        if(TApp.getInstance().isGuest==false){
            if(0==UserManager.getInstance().getUser().getPasswordSetStatus()){
                new ActivityCallback(this).toPasswordPage("settingPwd");
            }else {
                new ActivityCallback(this).openPage("","main","");
            }
        }else{
            new ActivityCallback(this).toLogin();
        }

    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.white));
    }

    @Override
    public int getLayoutId() {
        return R.layout.calculate_space_main;
    }

    @Override
    public String getPageTitle() {
        return "算力空间";
    }

    /**
     * Steps back in the web history and closes the screen only when there is no page to return to.
     */
    @Override
    public void initPage() {
        if(!agentWeb.back()){
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key first, so back steps through page history before the activity
        // handles it.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lifecycle calls are forwarded to the WebView and skipped when agentWeb has not been created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (agentWeb == null) {
            return;
        }
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (agentWeb == null) {
            return;
        }
        agentWeb.getWebLifeCycle().onResume();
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
