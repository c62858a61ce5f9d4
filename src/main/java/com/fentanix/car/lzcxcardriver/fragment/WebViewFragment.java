/*
 * Generic in-app web page: creates a WebView inside mfWeb, loads the "url" argument, and takes the
 * title from the "title" argument or from fixed text for the privacy and agreement pages. Each
 * onProgressChanged callback stores the reported progress in the static progressTarget. A
 * background thread, started on the first callback, raises cout toward that target one step every
 * 10 ms and hides the bar at 100, and a new load below 100 resets it. The online-training page
 * adds a ReadTipsView whose click finishes the activity, blocks the title-bar back button until
 * the tips are read, and saves a flag in AppPrefs once loading reaches 100. onDestroy stops the
 * thread loop, tears down the WebView, and clears cookies and web storage.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.ReadTipsView;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.util.DensityUtils;
import app.order.AppLog;
import app.order.util.ThrottledClickListener;
import app.order.util.AppPrefs;
import app.order.util.MessageUtils;

/**
 * 万能h5
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Built in initView rather than bound; onDestroy detaches and destroys it.
     */
    public WebView mWebView;
    @BindView(value = R.id.mtitebar)
    public TitleBar mtitebar;
    @BindView(value = R.id.progressbar)
    public ProgressBar mProgressBar;
    @BindView(value = R.id.rootView)
    public LinearLayout rootView;
    @BindView(value = R.id.mf_web)
    public FrameLayout mfWeb;
    @BindView(value = R.id.mf_read)
    public FrameLayout mfRead;
    /**
     * Created only for the online-training page and null otherwise; the back handler checks it for
     * null.
     */
    public ReadTipsView readTipsView;

    /**
     * Set on the first progress callback so that only one progress thread is started.
     */
    public boolean start;
    /**
     * Condition of the progress thread's outer loop; it is volatile so that the false written by
     * onDestroy reaches that thread.
     */
    public volatile boolean startThead = true;
    public boolean loadOK;
    private String title;
    public String url;
    /**
     * Displayed progress from 0 to 100; the thread raises it toward progressTarget and a new load
     * resets it to 0.
     */
    public volatile int cout;
    /**
     * Static, so every instance shares the latest progress reported by any WebChromeClient.
     */
    public static int progressTarget;
    public CountDownTimer countDownTimer;

    public static WebViewFragment newInstance() {
        WebViewFragment frag = new WebViewFragment();
        return frag;
    }

    public static int getProgressTarget() {
        return progressTarget;
    }

    public static int setProgressTarget(int progressTarget) {
        WebViewFragment.progressTarget = progressTarget;
        return progressTarget;
    }

    @Override
    public void initView() {
        super.initView();

        // The title is optional and stays null or empty when missing, which leaves the title bar
        // untouched.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "");
        }
        if (!TextUtils.isEmpty(title)) {
            mtitebar.setTitlText(title);
        }

        mWebView = new WebView(mContextWR);

        WebSettings settings = mWebView.getSettings();
        //支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setDefaultTextEncodingName("utf-8");//设置字符集，防止乱码
        settings.setDomStorageEnabled(true);//开启localstorage


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Adds a 1 dp top margin above the page.
        layoutParams.topMargin = DensityUtils.dpToPx(1.0F);
        mWebView.setLayoutParams(layoutParams);
        /**设置 WebView 超出边界的部分不显示 */
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mfWeb.addView(mWebView);

        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * URL重定向会执行此方法
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with either prefix go to an external app through ACTION_VIEW, and a failure
                // to start it only shows a toast; every other URL loads in this same WebView, and
                // returning true keeps the WebView from also handling it.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        MessageUtils.showShortToast("请先安装支付宝");
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (cout < getProgressTarget()) {
                    cout++;
                    if (cout == 100) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        countDownTimer.cancel();
                    }
                    mProgressBar.setProgress(cout);
                }
            }

            @Override
            public void onFinish() {

            }
        };

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView web, int progress) {
                // Each callback overwrites the shared target, so the thread always climbs toward
                // the newest reported value.
                setProgressTarget(progress);
                // Example: a page has finished with cout at 100, then a new navigation reports 10,
                // so cout drops to 0, the bar is shown again, and the thread climbs to 10.
                if (cout == 100 && progress < 100) {
                    cout = 0;
                    mProgressBar.setProgress(0);
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                if (!start) {
                    start = true;
                    //一直在一个子线程里面跑
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The inner loop adds 1 every 10 ms while cout is below the target, so
                            // going from 0 to a target of 60 takes about 600 ms; the outer loop
                            // keeps spinning until startThead turns false.
                            while (startThead) {
                                //小于目标进度的时候不断地加,
                                while (cout < getProgressTarget()) {
                                    //加的比较快
                                    SystemClock.sleep(10);
                                    //进度走完的时候隐藏，注意app退出的时候，关闭线程
                                    cout++;
                                    if (cout == 100) {
                                        // The visibility change is posted so that it runs on the
                                        // UI thread.
                                        mProgressBar.post(() -> mProgressBar.setVisibility(View.INVISIBLE));
                                        countDownTimer.cancel();
                                    }
                                    mProgressBar.setProgress(cout);
                                }
                            }
                        }
                    }).start();

                }
                String s = progress + "";
                //加载完成
                if (progress == 100) {
                    // The catch absorbs missing arguments or a missing url, and in either case
                    // nothing is saved.
                    try {
                        if(getArguments().getString("url").endsWith("/driver-app-h5-page/online-training")){
                            AppPrefs.getInstance().saveObject("SAFETRAIN","safe");
                        }
                    } catch (Exception e) {
                    }
                }
            }

        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The "url" argument is required, because the checks below use it directly.
        url = getArguments().getString("url");
        // The online-training page gets an overlay in mfRead whose click finishes the host
        // activity.
        if(url.endsWith("/driver-app-h5-page/online-training")){
            readTipsView = new ReadTipsView(mContextWR);
            mfRead.addView(readTipsView);
            readTipsView.setOnClickListener(v -> onReadTipsClick(v));
        }
        mWebView.loadUrl(url);
        AppLog.e("H5地址" + url);

        // These fixed titles replace any title passed in the arguments.
        if (url.endsWith("/driver-app-h5-page/privacy-policy")) {
            mtitebar.setTitlText("隐私政策");
        } else if (url.endsWith("/driver-app-h5-page/agreement")) {
            mtitebar.setTitlText("用户协议");
        }

        mtitebar.setLeftClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Back steps through WebView history first; after that, the training page stays
                // open until readTipsView reports it was read, and otherwise the activity
                // finishes.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return;
                }
                if(url.endsWith("/driver-app-h5-page/online-training") && readTipsView != null && !readTipsView.isRead()){
                    return;
                }
                closeFragment(WebViewFragment.this);

            }
        });
    }


    private void onReadTipsClick(View v) {
        finishActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.webview_layout, null);
    }

    @Override
    public void onDestroy() {
        // Ends the thread's outer loop; an inner climb already under way still runs on to the
        // current target.
        startThead = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mWebView != null) {
            // The WebView is removed from its parent before it is destroyed.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            if (mWebView != null) {
                try {
                    mWebView.stopLoading();
                    mWebView.getSettings().setJavaScriptEnabled(false);
                    mWebView.setWebChromeClient(null);
                    mWebView.setWebViewClient(null);
                    mWebView.stopLoading();
                    mWebView.clearHistory();
                    mWebView.clearView();
                    mWebView.removeAllViews();
                    mWebView.destroy();
                    // CookieManager and WebStorage are process-wide, so this clears cookies and
                    // stored data for every WebView in the app; any exception in the teardown is
                    // swallowed.
                    CookieSyncManager.createInstance(mContext);  //Create a singleton CookieSyncManager within a context.
                    CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
                    cookieManager.removeAllCookie();// Removes all cookies.
                    CookieSyncManager.getInstance().sync();
                    WebStorage.getInstance().deleteAllData();
                } catch (Exception e) {

                }
            }
        }
        super.onDestroy();
    }

    /**
     * Finishes the activity that hosts the given fragment.
     */
    public static void closeFragment(WebViewFragment fragment) {
        fragment.finishActivity();
    }
}
