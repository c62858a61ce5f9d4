/*
 * Hosts a web page in an AgentWeb view and connects it to native features. initView adds session
 * and device query parameters to the start URL, then wires in the view and chrome clients defined
 * as fields. The view client loads http(s) links itself with the app's headers and cookies, and
 * hands other non-empty URLs to PageRouter together with a ShareCallback. That callback's share2
 * opens a share board and, for Twitter, may wait for a storage permission result before posting. A
 * page's file-chooser request goes through an image source dialog, then the camera or gallery,
 * then onActivityResult, which answers the stored WebView callback.
 */
package com.galrifen.trip.driver.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.ImageLoader;
import com.galrifen.trip.driver.presenter.manager.PageRouter;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.utils.AgentWebEventListener;
import com.galrifen.trip.driver.presenter.utils.DeviceUtils;
import com.galrifen.trip.driver.presenter.utils.LogUtil;
import com.galrifen.trip.driver.presenter.utils.WebViewUtils;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.ImageSourceDialog;
import com.squareup.okhttp.Headers;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own title bar listener, so the back icon goes through onBackClick, which walks web
 * history before finishing.
 */
public class BrowserActivity extends BaseActivity implements TitleBar.TitleBarClickListener {
    @BindView(R.id.browser_title)
    public TitleBar mTitleBar;
    @BindView(R.id.browser_container)
    public LinearLayout mContainerView;
    /**
     * Null until initView builds it, so the key and lifecycle handlers check it before use.
     */
    protected AgentWeb agentWeb;
    /**
     * Created in initView and handed to PageRouter with each routed non-HTTP URL.
     */
    private ShareCallback shareCallback;
    /**
     * Pending Twitter share data, kept in fields because when storage permission must be requested
     * the share resumes later in onRequestPermissionsResult.
     */
    private String shareImageUrl;
    private String shareDescription;
    private String shareLink;

    // Last non-HTTP URL handed to the router; cleared after a second so repeated requests are ignored
    private String pendingSchemeUrl = null;

    /**
     * Output location of the last camera capture; the result handlers fall back to it when the
     * returned intent carries no data, and scanMediaFile broadcasts it.
     */
    private Uri imageUri;
    /**
     * WebView callbacks waiting for a chosen file; each is answered and then nulled, either by the
     * dialog dismiss listener or by the result handlers.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbacks;
    /**
     * True while a camera or gallery activity is open, so dismissing the dialog does not cancel
     * the pending request; onActivityResult resets it.
     */
    private boolean chooserLaunched;

    private WebViewClient webViewClient = new WebViewClient() {

        private void clearPendingSchemeUrl() {
            pendingSchemeUrl = null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Null or empty URLs fall through to the default handling; every other URL is consumed
            // here by returning true.
            if (url != null && !url.equals("")) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Cookies are synced before loading so the request carries the app session.
                    // The app's shared headers, plus a Referer set to the current page, are sent
                    // with an explicit loadUrl. Returning true stops the WebView from loading the
                    // same URL again on its own.
                    OkHttpManager.getInstance().syncCookies(BrowserActivity.this, url);

                    Map<String, String> header = new HashMap<>();
                    Headers headers = TApp.getInstance().getHeaders();
                    for (String name : headers.names()) {
                        header.put(name, headers.get(name));
                    }
                    header.put("Referer", webView.getUrl());
                    webView.loadUrl(url, header);
                    return true;
                }

                if (pendingSchemeUrl != null && pendingSchemeUrl.equals(url)) {
                    return true;
                }
                pendingSchemeUrl = url;
                new Handler().postDelayed(() -> clearPendingSchemeUrl(), 1000);

                // Non-HTTP URLs never reach the WebView; PageRouter decides what to open, and
                // shareCallback lets the routed action close this page or start a share.
                PageRouter.route(new ActivityCallback(BrowserActivity.this), url, shareCallback);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        private void resetPendingSchemeUrl() {
            pendingSchemeUrl = null;
        }

        // Request-based variant of the method above, reading the URL from the request and applying
        // the same header loading and debounced routing.
        @Override
        @TargetApi(21)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url != null && !url.equals("")) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    OkHttpManager.getInstance().syncCookies(BrowserActivity.this, url);

                    Map<String, String> header = new HashMap<>();
                    Headers headers = TApp.getInstance().getHeaders();
                    for (String name : headers.names()) {
                        header.put(name, headers.get(name));
                    }
                    header.put("Referer", webView.getUrl());
                    webView.loadUrl(url, header);
                    return true;
                }

                if (pendingSchemeUrl != null && pendingSchemeUrl.equals(url)) {
                    return true;
                }
                pendingSchemeUrl = url;
                new Handler().postDelayed(() -> resetPendingSchemeUrl(), 1000);

                PageRouter.route(new ActivityCallback(BrowserActivity.this), url, shareCallback);
                return true;
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failed main document triggers the error handling; failed images, scripts or
            // frames are left alone.
            if (request.isForMainFrame()) {
                WebViewUtils.handleLoadError(agentWeb);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces the empty title bar text set in initView.
            mTitleBar.setTitle(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            LogUtil.debug("ZhaoL", "运行方法 onShowFileChooser");
            // Only the array callback is stored here; returning true means the app takes
            // responsibility for answering it, which the dismiss listener or onActivityResult
            // does.
            uploadCallbacks = filePathCallback;
            showChooser();
            return true;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.browser_main;
    }

    @Override
    public String getPageName() {
        return "浏览器";
    }

    @Override
    public void initView() {
        // close finishes this activity; share2 opens a share board limited to five platforms and
        // waits until one is tapped before sharing.
        shareCallback = new ShareCallback() {

            @Override
            public void close() {
                finish();
            }

            @SuppressLint("NewApi")
            @Override
            public void share2(String link, String title, String desc, String imageUrl) {
                new ShareAction(BrowserActivity.this)
                        .setDisplayList(
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.FACEBOOK,
                                SHARE_MEDIA.TWITTER,
                                SHARE_MEDIA.WHATSAPP
                        )
                        .setShareboardclickCallback((snsPlatform, share_media) ->
                                shareToPlatform(link, title, desc, imageUrl, snsPlatform, share_media))
                        .open();
            }

            // Non-Twitter platforms share a web card with the title, the description and the app
            // logo as thumbnail; Twitter instead posts the page image in a tweet. Each path first
            // checks that the target app is installed, and shows a toast and stops if it is not.
            private void shareToPlatform(String link, String title, String desc, String imageUrl, SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                UMWeb web = new UMWeb(link);
                web.setTitle(title);
                web.setDescription(desc);
                web.setThumb(new UMImage(BrowserActivity.this, R.mipmap.logo));    //缩略图

                if (snsPlatform.mPlatform == SHARE_MEDIA.TWITTER) {
                    if (!isTwitterInstalled()) {
                        Toast.makeText(BrowserActivity.this, getString(R.string.app_unistall), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    shareImageUrl = imageUrl;
                    shareDescription = desc;
                    shareLink = link;
                    // Storage permission is requested with request code 0;
                    // onRequestPermissionsResult then resumes with shareImageToTwitter, which
                    // reads the fields just stored.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    } else {
                        shareImageToTwitter();
                    }
                } else {
                    if (!UMShareAPI.get(BrowserActivity.this).isInstall(BrowserActivity.this, snsPlatform.mPlatform)) {
                        Toast.makeText(BrowserActivity.this, getString(R.string.app_unistall), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Facebook gets an extra check that its package exists and is enabled, on top
                    // of the share library's own install check.
                    if (snsPlatform.mPlatform == SHARE_MEDIA.FACEBOOK && !isFacebookInstalled()) {
                        Toast.makeText(BrowserActivity.this, getString(R.string.app_unistall), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new ShareAction(BrowserActivity.this).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            }).share();
                }
            }
        };
        // Stays 0 if the package lookup fails, so the query then reads version=0.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // The url extra is required: when it is missing, this constructor throws
        // NullPointerException.
        StringBuilder stringBuilder = new StringBuilder(getIntent().getStringExtra("url"));

        Log.d(BrowserActivity.class.getSimpleName(), "url:" + stringBuilder);

        if (!stringBuilder.toString().contains("?")) {
            stringBuilder.append("?");
        } else {
            stringBuilder.append("&");
        }

        // Missing session values fall back to defaults: an empty token, cityId 1 and language
        // zh-cmn-hant. The last parameter, product-role, has no trailing ampersand.
        StringBuilder separatedUrl = stringBuilder
                .append("token=" + (TApp.getInstance().token == null ? "" : TApp.getInstance().token)).append("&")
                .append("version=" + String.valueOf(versionCode)).append("&")
                .append("sysVersion=" + Build.VERSION.RELEASE).append("&")
                .append("mobelVersion=" + Build.MODEL).append("&")
                .append("cityId=" + (TApp.getInstance().cityId != null ? TApp.getInstance().cityId : "1")).append("&")
                .append("language=" + (TApp.getInstance().language == null ? "zh-cmn-hant" : TApp.getInstance().language)).append("&")
                .append("platform=" + "1").append("&")
                .append("imei=" + DeviceUtils.getImei(TApp.getInstance())).append("&")
                .append("product-role=QUANTUM-TRIP");

        // The title starts empty and is filled in by onReceivedTitle; this activity is the
        // listener for the back icon.
        mTitleBar.configure(true, "", TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);
        // Builds the web view so it fills mContainerView (-1 is MATCH_PARENT), with the two
        // clients above and an error layout for main-frame failures, then loads the decorated URL.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainerView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#33b4bb"))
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
                .go(separatedUrl.toString());
    }

    /**
     * Loads the share image and saves it to the media store to get a URI the tweet composer can
     * attach, then opens a composer with the link, the image and the description. An empty insert
     * result or an unparsable link ends the share silently, and a failed image load does nothing.
     */
    private void shareImageToTwitter() {
        ImageLoader.getInstance().loadBitmap(shareImageUrl, new ImageLoader.ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                try {
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    Uri bmpUri = Uri.parse(path);
                    TweetComposer.Builder tweet = new TweetComposer.Builder(BrowserActivity.this).url(new URL(shareLink))
                            .image(bmpUri)
                            .text(shareDescription);
                    tweet.show();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 is the storage request from the Twitter share. The share resumes only
        // when the first permission is granted; a denial ends it with no feedback.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImageToTwitter();
                }
                break;
        }
    }

    /**
     * Returns false when the package lookup throws because the app is not found, or when the app
     * is disabled.
     */
    private boolean isFacebookInstalled() {
        ApplicationInfo info = null;
        try {
            info = getPackageManager().getPackageInfo("com.facebook.katana", 0).applicationInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return false;
        }
        return info.enabled;
    }

    /**
     * Checks presence only: unlike the Facebook check, an installed but disabled app still counts.
     */
    private boolean isTwitterInstalled() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo("com.twitter.android", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onBackClick() {
        // back() returns false when no web history is left. The first taps therefore step back
        // through pages, and the last one closes the activity.
        if (!agentWeb.back()) {
            finish();
        }
    }

    private void showChooser() {
        ImageSourceDialog imageSourceDialog = new ImageSourceDialog(this);
        // If the dialog is dismissed without launching the camera or gallery, the pending
        // callbacks are answered with null. This cancels the page's file request instead of
        // leaving it waiting.
        imageSourceDialog.setOnDismissListener(dialog -> {
            if (chooserLaunched) {
                return;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            if (uploadCallbacks != null) {
                uploadCallbacks.onReceiveValue(null);
                uploadCallbacks = null;
            }
        });
        imageSourceDialog.setImageSourceListener(new ImageSourceDialog.ImageSourceListener() {
            @Override
            public void onTakePhoto() {
                // Set before dismiss() below; otherwise the dismiss listener would cancel the
                // request this activity is about to fulfil.
                chooserLaunched = true;
                File imageStorageDir = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // From Android N, file URIs cannot be handed to other apps, so a FileProvider
                // content URI with write permission granted is used instead; older versions pass
                // the file URI directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    imageUri = FileProvider.getUriForFile(BrowserActivity.this, "com.trago.driver.fileprovider", imageStorageDir);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    imageUri = Uri.fromFile(imageStorageDir);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
                // Camera and gallery share request code 596, so the result handlers tell them
                // apart only by whether the returned intent carries data.
                startActivityForResult(captureIntent, 596);
                imageSourceDialog.dismiss();
            }

            @Override
            public void onPickFromGallery() {
                chooserLaunched = true;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "Image Chooser"), 596);
                imageSourceDialog.dismiss();
            }
        });
        imageSourceDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Reset first, so the next dialog's dismiss behaves normally whatever the result.
        chooserLaunched = false;
        super.onActivityResult(requestCode, resultCode, intent);
        // Results with request code 64209 are forwarded to the share library.
        if (requestCode == 64209) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        }
        if (requestCode == 596) {
            if (uploadCallback != null) {
                onChooseSingleResult(resultCode, intent);
            } else if (uploadCallbacks != null) {
                onChooseMultiResult(resultCode, intent);
            } else {
                // With no callback waiting, the result is dropped and only an error toast is
                // shown.
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called only when uploadCallback is set. It answers with the picked URI from a gallery
     * result, with imageUri when a camera result returns no intent, or with null on cancel or a
     * missing URI. The callback is then cleared.
     */
    private void onChooseSingleResult(int resultCode, Intent data) {
        LogUtil.debug("ZhaoL", "返回调用方法--chooseBelow");

        if (RESULT_OK == resultCode) {
            scanMediaFile();
            if (data != null) {
                Uri saveFile = data.getData();
                if (saveFile != null) {
                    uploadCallback.onReceiveValue(saveFile);
                } else {
                    uploadCallback.onReceiveValue(null);
                }
            } else {
                uploadCallback.onReceiveValue(imageUri);
            }
        } else {
            uploadCallback.onReceiveValue(null);
        }

        uploadCallback = null;
    }

    /**
     * Array form of the same rules: a gallery pick becomes a one-element array, a camera result
     * without data becomes {imageUri}, and cancellation gives null.
     */
    private void onChooseMultiResult(int resultCode, Intent data) {
        LogUtil.debug("ZhaoL", "返回调用方法--chooseAbove");

        if (RESULT_OK == resultCode) {
            scanMediaFile();
            if (data != null && data.getData() != null) {
                Uri localUri = data.getData();
                if (localUri != null) {
                    Uri[] results = new Uri[]{localUri};
                    for (Uri uri : results) {
                    }
                    uploadCallbacks.onReceiveValue(results);
                } else {
                    uploadCallbacks.onReceiveValue(null);
                }
            } else {
                uploadCallbacks.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            uploadCallbacks.onReceiveValue(null);
        }

        uploadCallbacks = null;
    }

    /**
     * Asks the media scanner to index imageUri so a new photo appears in media listings; it runs
     * on every successful result, gallery picks included, using whatever imageUri currently holds.
     */
    private void scanMediaFile() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets keys first, so a back press moves through web history before the
        // activity handles it.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // pause the web view's lifecycle
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // resume the web view's lifecycle
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release the web view
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    /**
     * Passed to PageRouter so routed native actions can close this page or start a share; initView
     * supplies the implementation.
     */
    public interface ShareCallback {
        /**
         * 关闭当前页面
         */
        void close();

        /**
         * 分享到社交媒体
         *
         * @param url         目标 URL
         * @param title       标题
         * @param description 描述
         * @param imageUrl    图标
         */
        void share2(String url, String title, String description, String imageUrl);
    }
}
