/*
 * Main-process setup and shared services for the driver app: map, navigation and speech SDK setup,
 * the trace (鹰眼) client, location, and a cached last location. onCreate exits early in any other
 * process; in the main process it stores a weak context, starts crash reporting and removes order
 * and trace flags left in AppPrefs by an earlier run. initSdks starts the map SDK, navigation and
 * TTS, then defers initServices through DelayTask. Starting a trace goes startTraceIfLoggedIn →
 * startTrace2 → onStartTraceCallback → traceCallback → startGatherTrace, with traceListener
 * writing the service and gather flags that later calls read. traceClient, trace, traceCallback,
 * locator and speechSynthesizer are shared fields that are created lazily and reset by the stop
 * methods.
 */
package com.fentanix.car.lzcxcardriver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.android.networklibrary.MyConverter;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.blankj.utilcode.util.Utils;
import com.fentanix.car.lzcxcardriver.base.GroupActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.common.util.ConfigFormatter;
import app.util.DensityUtils;
import app.misc.ApiKeys;
import app.misc.CrashHandler;
import app.misc.LocationHelper;
import app.order.AppLog;
import app.order.data.record.RecordManager;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import app.order.util.DelayTask;
import app.setup.SetupManager;
import app.setup.module.DefaultModule;
import lib.bus.MessageBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class APP extends Application {
    /**
     * Held weakly. getInstance fills it from Utils.getApp() if onCreate has not stored a context yet,
     * for example in a non-main process that returned early.
     */
    public static WeakReference<Context> appContext;
    /**
     * One folder name passed to both navigation init and the navigation TTS config, so both keep
     * their files under the same folder.
     */
    public String appFolderName = "lzcxcardriver";
    public Trace trace;
    public LBSTraceClient traceClient;
    public LocationHelper locator;
    /**
     * Set by startTrace2 and run from onStartTraceCallback on a code counted as success. It is not
     * cleared after it runs, so a later successful start callback runs the same callback again.
     */
    public TraceStartCallback traceCallback;
    /**
     * Goes up on each activity create and down on each destroy through lifecycleCallbacks. Those
     * callbacks are registered only in initServices, so activities created before that call are
     * not counted.
     */
    public int activeActivityCount = 0;

    /**
     * 百度导航管理参数：
     */
    public boolean authorized = false;//导航授权是否成功
    public String naviTag = "导航";//导航管理类的相关日志的tag

    //鹰眼服务与采集回调
    public OnTraceListener traceListener = new OnTraceListener() {
        @Override
        public void onBindServiceCallback(int i, String s) {
            AppLog.log("百度鹰眼", "onBindServiceCallback" + s);
        }

        @Override
        public void onPushCallback(final byte b, final PushMessage pushMessage) {
            AppLog.log("百度鹰眼", "推送回调" + pushMessage);
        }

        @Override
        public void onStartGatherCallback(int i, String s) {
            AppLog.log("百度鹰眼", i + "开启采集回调" + s);
            // Code 0 and code 12003 both mark gathering as on. Any other code logs and leaves the
            // stored flag as it was.
            if (i == 0 || 12003 == i) {
                AppPrefs.traceGather(true);
            }
        }

        @Override
        public void onStartTraceCallback(int i, String s) {
            AppLog.log("百度鹰眼", i + "开启服务回调" + s);
            // Any code of 10003 or more counts as started, along with 0. For example, 10004 also
            // runs traceCallback and stores true, while 1 through 10002 store false.
            if (i == 0 || 10003 <= i) {
                if (traceCallback != null) {
                    traceCallback.onStarted();
                }
                AppPrefs.traceService(true);
            } else {
                AppPrefs.traceService(false);
            }
        }

        @Override
        public void onStopGatherCallback(int i, String s) {
            AppLog.log("百度鹰眼", i + "停止采集回调" + s);
            // Only 0 or 13003 clear the gather flag; other codes leave it set.
            if (i == 0 || 13003 == i) {
                AppPrefs.traceGather(false);
            }
        }

        @Override
        public void onStopTraceCallback(int i, String s) {
            AppLog.log("百度鹰眼", i + "停止服务回调" + s);
            // The service flag is cleared whatever code comes back, so a failed stop also reads as
            // stopped.
            AppPrefs.traceService(false);
        }

        @Override
        public void onInitBOSCallback(int i, String s) {

        }
    };

    /**
     * 缓存最后拿到的定位信息
     */
    public static BDLocation lastLocation;

    /**
     * 更新定位信息，传入空值时返回缓存的定位信息
     */
    public static synchronized BDLocation updateLocation(BDLocation bdLocation) {
        // A null argument reads the cache without changing it, so null never overwrites a stored
        // fix. Before any fix is stored this returns null.
        if (bdLocation == null) {
            return lastLocation;
        }
        lastLocation = bdLocation;
        return bdLocation;
    }

    public SpeechSynthesizer getSpeechSynthesizer() {
        // initSdks already calls initTts, so this lazy branch matters only when speech is used
        // before initSdks has run.
        if (speechSynthesizer == null) {
            initTts();
        }
        return speechSynthesizer;
    }

    public SpeechSynthesizer speechSynthesizer;

    public static APP getInstance() {
        // Filled lazily from Utils.getApp() only when onCreate has not set appContext. After that
        // the same reference is reused.
        if (appContext == null) {
            appContext = new WeakReference<>(Utils.getApp());
        }
        return (APP) appContext.get();
    }

    /**
     * 初始化相关
     */
    public void initSdks() {
        // Privacy consent is given to the location and map SDKs before SDKInitializer.initialize.
        // BD09LL then makes the map SDK use that coordinate type.
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.setAgreePrivacy(this, true);
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        initNavi();
        // initServices is queued rather than run inline. Navigation and TTS setup therefore happen
        // first, and the lifecycle callbacks, record manager and locator come later.
        DelayTask.run(() -> initDeferred());
        initTts();
        CrashHandler.getInstance().register();
        PoiSearch.newInstance();
    }

    private void initDeferred() {
        initServices();
    }

    private void startGatherTrace() {
        // Runs as the traceCallback after the service starts, so by then getTraceClient returns
        // the client that startTrace2 already built.
        LBSTraceClient lbsTraceClient = getTraceClient(AppPrefs.entityName());
        lbsTraceClient.startGather(traceListener);
    }


    //停止采集
    public void stopGather() {
        if (traceClient != null) {
            traceClient.stopGather(traceListener);
        }
    }

    public void stopLocator() {
        if (locator != null) {
            locator.stop();
        }
    }


    public void stopTrace() {
        // stopTrace is only called when both the client and the trace exist. Both fields are
        // nulled whatever happens, so the next getTraceClient builds a new pair with the current
        // entityName.
        if (null != traceClient && null != trace) {
            stopGather();
            traceClient.stopTrace(trace, traceListener);
        }
        traceClient = null;
        trace = null;
    }

    public synchronized void speak2(String text) {
        // Event 17 goes on the bus before the text is spoken. synchronized keeps the post and the
        // speak call paired when two threads speak at once.
        MessageBus.getDefault().post(new EventMessage<>(17));
        getSpeechSynthesizer().speak(text);
    }

    /**
     * 获取当前进程名字
     */
    public final String getProcessName(int pid) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Walks the running processes looking for a matching pid and returns null if none match.
        // onCreate treats null as a non-main process.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
            try {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.info("MainApplication启动了");
        String processName = getProcessName(android.os.Process.myPid());
        // Processes whose name is not the package name, such as separate SDK service processes,
        // skip all the setup below. A null name is treated the same way.
        if (processName == null || !processName.equalsIgnoreCase(getPackageName())) {
            // 非主进程，直接返回
            return;
        }
        // Set only in the main process, so getInstance there returns this application's context
        // instead of falling back to Utils.getApp().
        appContext = new WeakReference<>(getApplicationContext());
        // MyConverter.isOfficialPush chooses which crash-report app id to register.
        if (MyConverter.isOfficialPush) {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID_RELEASE", false);
        } else {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID_TEST", false);
        }

        // The trace keys are removed on every main-process start, together with the wait-fee flag,
        // order price and order status. This stops values from an earlier run from steering trace
        // or order logic.
        if (AppPrefs.getInstance().containsKey("TraceService")) {
            AppPrefs.getInstance().removeValue("TraceService");
        }
        if (AppPrefs.getInstance().containsKey("TraceGather")) {
            AppPrefs.getInstance().removeValue("TraceGather");
        }
        AppPrefs.waitFeeKey(false);
        AppPrefs.clearOrderPrice();
        AppPrefs.clearOrderStatus();

    }

    public final void initServices() {
        // Runs from initDeferred. locator is replaced here even if getLocator created one earlier.
        SetupManager.getInstance().register(new DefaultModule());
        RecordManager.getInstance().init(this, true);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        locator = new LocationHelper(getApplicationContext());
    }

    /**
     * 百度地图初始化导航：
     */
    public void initNavi() {

        // Navigation data goes to the app's external files dir. When that returns null, it falls
        // back to the internal files dir.
        File externalFilesDir = this.getExternalFilesDir(null);
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this,
                externalFilesDir != null ? externalFilesDir.getPath() : getFilesDir().getPath(),
                appFolderName, new IBaiduNaviManager.INaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        if (0 == status) {
                            authorized = true;
                        } else {
                            msg = "key校验失败, " + msg;
                        }
                    }

                    @Override
                    public void initStart() {
                    }

                    @Override
                    public void initSuccess() {
                        //打开日志输出
                        BaiduNaviManagerFactory.getBaiduNaviManager().enableOutLog(true);
                        String cuid = BaiduNaviManagerFactory.getBaiduNaviManager().getCUID();
                        String msg = "cuid = " + cuid;
                        // TTS for navigation is configured only after navigation init succeeds.
                        // The com.navi.ready broadcast then tells receivers that navigation can be
                        // used.
                        initTtsConfig();
                        sendBroadcast(new Intent("com.navi.ready"));

                    }

                    @Override
                    public void initFailed(int errCode) {
                        String msg = "initFailed-" + errCode;
                    }
                });
        // Sets the four full-view margins to 5, 160, 5 and 180 dp, each converted to pixels by
        // DensityUtils.
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setFullViewMarginSize(
                DensityUtils.dp2px(5.0F),
                DensityUtils.dp2px(160.0F),
                DensityUtils.dp2px(5.0F),
                DensityUtils.dp2px(180.0F));
    }


    public final void initTtsConfig() {
        // Uses the same ApiKeys values as initTts, plus getStoragePath and appFolderName. The
        // play-state listener below only logs.
        final BNTTsInitConfig config = new BNTTsInitConfig.Builder()
                .context(this.getApplicationContext())
                .sdcardRootPath(getStoragePath())
                .appFolderName(appFolderName)
                .appId(ApiKeys.getAppNumber())
                .appKey(ApiKeys.getAccessSecret())
                .secretKey(ApiKeys.getSecretKey())
                .authSn(ApiKeys.getAccessId())
                .build();
        BaiduNaviManagerFactory.getTTSManager().initTTS(config);
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
            @Override
            public void onPlayStart() {
                AppLog.info("播放内容onPlayStart");
            }

            @Override
            public void onPlayEnd(String speechId) {
                AppLog.info("播放内容onPlayEnd    " + speechId);
            }


            @Override
            public void onPlayError(int code, String message) {
                AppLog.info("播放内容onPlayError    " + code + "    ======" + message);

            }
        });
    }

    public final String getStoragePath() {
        // On Android 10 and later the path is the app-specific external dir, or the internal files
        // dir when that is null or does not exist. Earlier versions use the shared external
        // storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 适配android 10
            File externalFilesDir = getExternalFilesDir(null);
            if (externalFilesDir == null || !externalFilesDir.exists()) {
                return getFilesDir().getPath();
            }
            return externalFilesDir.getPath();
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    }

    /**
     * 鹰眼服务
     */
    public LBSTraceClient getTraceClient(String entityName) {
        // Creates the client and trace lazily for the given entity name. Callers pass
        // AppPrefs.entityName() each time, but a pair that already exists is kept.
        if (traceClient == null || trace == null) {
            initTraceClient(entityName);
        }
        return traceClient;
    }

    public void initTraceClient(String entityName) {
        // Builds the pair only when no client exists. The trace uses MyConverter.serviceId with
        // the entity name.
        if (traceClient == null) {
            AppLog.info("初始化鹰眼");
            trace = new Trace(MyConverter.serviceId, entityName, false);
            // 初始化轨迹服务客户端
            traceClient = new LBSTraceClient(getApplicationContext());
            // 设置定位和打包周期
            traceClient.setInterval(5, 10);


        }
    }

    //打开鹰眼
    public synchronized void startTraceIfLoggedIn() {
        // Tracing runs when the driver is on duty, or when the order-price flag and login status
        // are both true. If the service flag is off, the service is started first and gathering
        // begins in its callback; otherwise only gathering is started.
        if (AppPrefs.onDutyStatus(null) ||
                (AppPrefs.orderPrice() &&
                        AppPrefs.loginStatus(null))) {
            //如果没开启服务
            if (!AppPrefs.traceService(null)) {
                AppLog.info("鹰眼服务没有开启");
                startTrace2(() -> {
                    startGatherTrace();
                });
            } else {
                LBSTraceClient lbsTraceClient = getTraceClient(AppPrefs.entityName());
                lbsTraceClient.startGather(traceListener);
            }
        }
    }

    public void initLocation() {
        AppLog.info("初始化定位");
        getLocator().start();

    }

    // 开启鹰眼服务
    public void startTrace2(TraceStartCallback o) {
        // The callback is stored before startTrace, because onStartTraceCallback may run it.
        // getTraceClient runs first because it fills the trace field that startTrace uses.
        this.traceCallback = o;
        LBSTraceClient lbsTraceClient = getTraceClient(AppPrefs.entityName());
        lbsTraceClient.startTrace(trace, traceListener);
        AppLog.log("百度鹰眼", "开启服务");
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Paired with the decrement in onActivityDestroyed to track live activities.
            activeActivityCount++;
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            try {
                // The try block covers a GroupActivity whose currentFragment is still null.
                if (activity instanceof GroupActivity) {
                    String vistoNmae = "页面运行 " + ((GroupActivity) activity).currentFragment.getClass().getSimpleName();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activeActivityCount--;
            try {
                if (activity instanceof GroupActivity) {
                    String vistoNmae = "页面销毁 " + ((GroupActivity) activity).currentFragment.getClass().getSimpleName();
                }
            } catch (Exception e) {
            }
        }
    };

    //初始化tts
    public void initTts() {
        // Sets up the synthesizer with the ApiKeys app id, key pair and auth serial in offline
        // mode. Each listener callback only logs.
        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(getApplicationContext());
        speechSynthesizer.setAppId(ApiKeys.getAppNumber());
        speechSynthesizer.setApiKey(ApiKeys.getAccessSecret(), ApiKeys.getSecretKey());
        //离线、在线、混合
        speechSynthesizer.initTts(TtsMode.OFFLINE);
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUTH_SN, ApiKeys.getAccessId());
        speechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {

            @Override
            public void onSynthesizeStart(String s) {

                AppLog.log("百度语音", "合成开始");
            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {

            }

            @Override
            public void onSynthesizeFinish(String s) {
                AppLog.log("百度语音", "合成完成");
            }

            @Override
            public void onSpeechStart(String s) {
                AppLog.log("百度语音", "开始播放");
            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {

            }

            @Override
            public void onSpeechFinish(String s) {
                AppLog.log("百度语音", "播放完成");
            }

            @Override
            public void onError(String utteranceId, SpeechError error) {
                AppLog.log("百度语音", "错误" + ConfigFormatter.format(error));
            }

            @Override
            public void onLipDataArrived(String s, byte[] bytes) {

            }
        });


    }


    public LocationHelper getLocator() {
        // Creates a locator on demand, so initLocation works even before initServices has built
        // one.
        if (locator == null) {
            locator = new LocationHelper(getApplicationContext());
        }
        return locator;
    }

    /**
     * 开启服务回掉：
     */
    public interface TraceStartCallback {

        /**
         * Called from onStartTraceCallback when the code is 0 or at least 10003.
         */
        public void onStarted();
    }


}
