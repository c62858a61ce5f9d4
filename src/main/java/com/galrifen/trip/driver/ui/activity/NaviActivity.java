/*
 * Shows turn-by-turn driving navigation for the current order on an AMap navigation view, and lets
 * the driver slide to move the order forward. onCreate checks the global app state, applies the
 * saved language, builds the views and a NaviPresenter, and registers this activity as listener of
 * the shared AMapNavi engine. The engine then calls onInitNaviSuccess, which requests a drive
 * route, and onCalculateRouteSuccess(int[]), which starts guidance. Guidance updates reach
 * onNaviInfoUpdate, which redraws at most once per second using tickCount and timer. The presenter
 * talks back through the NaviView methods, and the lifecycle methods forward to the map view and
 * release the engine on destroy.
 */
package com.galrifen.trip.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.NextTurnTipView;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.emum.OrderState;
import com.galrifen.trip.driver.presenter.join.NaviPresenter;
import com.galrifen.trip.driver.presenter.manager.AppStateManager;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.manager.baidu.AnalyticsManager;
import com.galrifen.trip.driver.presenter.manager.gaode.DistanceFormatter;
import com.galrifen.trip.driver.presenter.manager.gaode.NaviErrorCodes;
import com.galrifen.trip.driver.presenter.manager.gaode.TimeFormatter;
import com.galrifen.trip.driver.presenter.utils.LocaleUtil;
import com.galrifen.trip.driver.presenter.utils.LogUtil;
import com.galrifen.trip.driver.presenter.view.NaviView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.StrongSlideView;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance is the engine listener, the navigation view listener and the presenter's view, so
 * callbacks from all three arrive on this object.
 */
public class NaviActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener, NaviView {
    public static final String TAG = "NaviActivity";

    private static int[] souIcons = {R.mipmap.sou2, R.mipmap.sou3, R.mipmap.sou4, R.mipmap.sou5, R.mipmap.sou6, R.mipmap.sou7,
            R.mipmap.sou8, R.mipmap.sou9, R.mipmap.sou10, R.mipmap.sou11, R.mipmap.sou12, R.mipmap.sou13,
            R.mipmap.sou14, R.mipmap.sou15, R.mipmap.sou16, R.mipmap.sou17, R.mipmap.sou18};

    //距离
    private TextView bigDistanceView;

    // 转弯 提示
    private NextTurnTipView nextTurnTipView;
    // 转向 提示 及 距离
    private TextView smallDistanceView;
    // 路名
    private TextView bigRoadNameView;
    // 剩余 距离
    private TextView bigRemainDistanceView;
    // 剩余 时间
    private TextView bigRemainTimeView;

    // 滑块
    private StrongSlideView slideView;

    // close 关闭按钮
    private RelativeLayout closeLayout;
    // 地图
    protected AMapNaviView mapView;
    // 导航
    protected AMapNavi naviEngine;
    // 开始
    protected final List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    // 结束
    protected final List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    // 开始点
    protected NaviLatLng startPoint;
    // 结束点
    protected NaviLatLng endPoint;
    // 途经点
    protected List<NaviLatLng> wayPoints;
    private LoadingDialog loadingDialog;
    private NaviPresenter presenter;
    /**
     * 0 means the next guidance update may be drawn. onNaviInfoUpdate sets it to 1 and a timer
     * task resets it to 0 one second later; it is volatile so the reset written on the Timer
     * thread is seen by the callback thread.
     */
    private volatile int tickCount = 0;
    /**
     * One Timer serves every one-second reset. onDestroy cancels it, and java.util.Timer throws
     * IllegalStateException if schedule is called after cancel.
     */
    private Timer timer = new Timer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is shown, independent of the map option
        // setScreenAlwaysBright(false) set below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only state 2 builds the screen. State -1 opens the splash screen, and any other value
        // leaves the views, presenter and engine null, which is why later lifecycle methods check
        // those fields for null.
        int appState = AppStateManager.getInstance().getState();
        if(appState == -1) {
            goToSplash();
        } else if(appState == 2) {
            // Language code 1 maps to zh_CN, 2 to en_US and 3 to zh_TW; any other code falls back
            // to English. The matching tag is stored on TApp along with the applied locale.
            int language = LanguageManager.getInstance(this).getLanguage();
            switch (language) {
                case 2:
                    TApp.getInstance().language = "en";
                    LocaleUtil.applyLocale(this, LocaleUtil.parseLocale("en_US"));
                    break;
                case 1:
                    TApp.getInstance().language = "zh-cmn-hans";
                    LocaleUtil.applyLocale(this, LocaleUtil.parseLocale("zh_CN"));
                    break;
                case 3:
                    TApp.getInstance().language = "zh-cmn-hant";
                    LocaleUtil.applyLocale(this, LocaleUtil.parseLocale("zh_TW"));
                    break;
                default:
                    TApp.getInstance().language = "en";
                    LocaleUtil.applyLocale(this, LocaleUtil.parseLocale("en_US"));
                    break;
            }
            //去除导航title bar
            requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
            setContentView(R.layout.navi_main);
            // The presenter gets its callback and this view, then reads the launching intent,
            // before getOrder, getStartPoint and getEndPoint are read further down.
            presenter = new NaviPresenter();
            presenter.setCallback(new ActivityCallback(NaviActivity.this));

            presenter.attachView(this);
            presenter.handleIntent(getIntent());
            mapView = findViewById(R.id.navi_mapview);
            nextTurnTipView = findViewById(R.id.nvBigTurnView);
            bigDistanceView = findViewById(R.id.tvBigDistance);
            smallDistanceView = findViewById(R.id.tvSmallDistance);
            bigRoadNameView = findViewById(R.id.tvBigRoadName);
            bigRemainDistanceView = findViewById(R.id.tvBigRemainDistance);
            enterView = findViewById(R.id.tvEnter);
            bigRemainTimeView = findViewById(R.id.tvBigRemainTime);

            slideView = (StrongSlideView) findViewById(R.id.navi_slide);
            closeLayout = (RelativeLayout) findViewById(R.id.navi_close);
            // Closing finishes the page and then stops guidance on the engine.
            closeLayout.setOnClickListener(v -> NaviActivity.this.closeNavi(v));
            // An order in SET_OFF status gets the GO_PASSENGER slider, and every other status gets
            // ARRIVAL_DIRECTION. Both success listeners end in presenter.onSlideFinished, so the
            // presenter decides what a finished slide does.
            if(presenter.getOrder().getStatus() == OrderState.SET_OFF.getCode()) {
                slideView.setSlideType(StrongSlideView.TYPE.GO_PASSENGER).setSuccessListener(() -> NaviActivity.this.slideToGoPassenger());
            } else {
                slideView.setSlideType(StrongSlideView.TYPE.ARRIVAL_DIRECTION).setSuccessListener(() -> NaviActivity.this.slideToArrival());
            }
            StatusBarUtil.setColor(NaviActivity.this, ContextCompat.getColor(NaviActivity.this , R.color.white));
            startPoint = presenter.getStartPoint();
            endPoint = presenter.getEndPoint();
            // AMapNavi.getInstance returns the SDK's shared engine. Adding this activity as
            // listener is what later brings onInitNaviSuccess and the route callbacks here.
            naviEngine = AMapNavi.getInstance(getApplicationContext());
            naviEngine.setMultipleRouteNaviMode(true);
            naviEngine.addAMapNaviListener(this);

            // calculateDriveRoute takes lists, so the single start and end points are wrapped here
            // and read again in onInitNaviSuccess.
            startPoints.add(startPoint);
            endPoints.add(endPoint);

            AMapNaviViewOptions options = new AMapNaviViewOptions();
            // 设置是否自行切换导航仪态
            options.setAutoChangeZoom(true);
            // 设置是否显示路线全览按钮
            options.setRouteListButtonShow(false);
            // 设置导航 画面是否持续开启
            options.setScreenAlwaysBright(false);
            // 设置是否显示 模式切换按钮
            options.setLayoutVisible(false);
            // 设置 路线切换 颜色
            options.setLeaderLineEnabled(getResources().getColor(R.color.red_FFFF4E33));

            options.setAutoLockCar(true);

            mapView.setViewOptions(options);
            mapView.setAMapNaviViewListener(this);

            // The map view must receive onCreate with the saved state. onResume, onPause and
            // onDestroy below forward the rest of the lifecycle to it.
            mapView.onCreate(savedInstanceState);

            // Only language code 2 gives English map labels. Codes 1 and 3, and any other value,
            // give zh_cn labels, even though code 3 applied a zh_TW locale above.
            if(LanguageManager.getInstance(this).getLanguage() == 2) {
                mapView.getMap().setMapLanguage("en");
            } else {
                mapView.getMap().setMapLanguage("zh_cn");
            }
            // Registered with the application here and removed again in onDestroy.
            TApp.getInstance().addActivity(this);
        }

    }

    /**
     * Assigned in onCreate with the other guidance views and filled in each drawn
     * onNaviInfoUpdate.
     */
    private TextView enterView;

    /**
     * finish runs first and then the engine is stopped. The null check covers pages where onCreate
     * took the splash path and never obtained the engine.
     */
    private void closeNavi(View v) {
        finish();
        if (naviEngine != null) {
            naviEngine.stopNavi();
        }
    }

    /**
     * Both slider types end in the same presenter call, which picks the next step for the order.
     */
    private void slideToGoPassenger() {
        presenter.onSlideFinished();
    }

    private void slideToArrival() {
        presenter.onSlideFinished();
    }

    //驾车路径规划失败后的回调函数
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {
        // Shows a long toast asking the driver to check the network.
        Toast.makeText(this,"算路失败,请检查网络连接",Toast.LENGTH_LONG).show();
    }

    @Override
    public void setCost(String cost) {
        slideView.setCost(cost);
    }
    @Override
    public void setSlideProgress(int progress) {
        // The presenter's progress value is passed to the slider as the visibility of its cost
        // text.
        slideView.setCostVisibility(progress);
    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void showCross(AMapNaviCross arg0) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] vectorBackgroundLaneInfo,
                             byte[] vectorSelectedLaneInfo) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] arg0) {
        // In this class guidance starts only from this overload; the AMapCalcRouteResult overload
        // below does nothing.
        naviEngine.startNavi(1);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {
    }

    @Override
    public void notifyParallelRoad(int routeStatus) {
        // Codes 0, 1 and 2 are only logged, and any other value is ignored.
        if (routeStatus == 0) {
            LogUtil.info("wlx", "当前在主辅路过渡");
            return;
        }
        if (routeStatus == 1) {
            LogUtil.info("wlx", "当前在主路");
            return;
        }
        if (routeStatus == 2) {
            LogUtil.info("wlx", "当前在辅路");
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // Example: an update at 0 s is drawn and schedules a reset at 1 s; updates at 0.3 s and
        // 0.8 s return here, and the first update after the reset is drawn.
        if (tickCount > 0) {
            return;
        }
        // 将缓存器定在1秒内
        tickCount = 1;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickCount = 0;
            }
        }, 1000);
        // A null update still sets tickCount and schedules the reset, so it uses up the one-second
        // window without drawing anything.
        if (null != naviInfo) {
            // 下一个拐点的距离
            String bigDistance =
                    DistanceFormatter.format(this, naviInfo.getCurStepRetainDistance(), false);
            // 下一个道路名字
            String bigRoadName = naviInfo.getNextRoadName();
            // 剩余距离
            String bigRemainDistance = String.format(
                    getString(R.string.left_about), DistanceFormatter
                            .format(this, naviInfo.getPathRetainDistance(), true));

            // 剩余的时间
            String bigRemainTimeTemp =
                    TimeFormatter.formatDuration(this, naviInfo.getPathRetainTime());
            String bigRemainTime = String.format(
                    getString(R.string.expect), bigRemainTimeTemp);
            // The remaining time is multiplied by 1000 and added to the current epoch
            // milliseconds, so 600 remaining gives now plus 600000 ms.
            long arrivalTime = System.currentTimeMillis() + naviInfo.getPathRetainTime() * 1000;
            String.format(getString(R.string.expect_arr), TimeFormatter.formatClock(arrivalTime));

            enterView.setText(getResources().getString(R.string.enter));
            bigDistanceView.setText(bigDistance);
            // The unit word is picked from the raw step distance: 1500 selects R.string.kil, while
            // 1000 or less selects R.string.m.
            if (naviInfo.getCurStepRetainDistance() > 1000){
                smallDistanceView.setText( getString(R.string.kil) + getString(R.string.after));
            }else {
                smallDistanceView.setText(getString(R.string.m)+getString(R.string.after));
            }
            bigRoadNameView.setText(bigRoadName);
            // The SDK icon type selects the turn arrow drawn by NextTurnTipView.
            nextTurnTipView.setIconType(naviInfo.getIconType());
            bigRemainDistanceView.setText(bigRemainDistance);
            bigRemainTimeView.setText(bigRemainTime);
        }
    }

    @Override
    public void onInitNaviSuccess() {
        // If strategyConvert throws, the stack trace is printed and the route is still requested
        // with strategy 0.
        int strategy = 0;
        try {
            strategy = naviEngine.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the one-point lists built in onCreate; wayPoints is passed as it stands, even when
        // nothing has been assigned.
        naviEngine.calculateDriveRoute(startPoints, endPoints, wayPoints, strategy);
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    /**
     * Logs the raw error code together with the text NaviErrorCodes gives for it, then shows the
     * same network toast as the other failure overload.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        LogUtil.debug("dm", "--------------------------------------------");
        LogUtil.error("dm", "路线计算失败：错误码=" + errorInfo + ",Error Message= "
                + NaviErrorCodes.getMessage(errorInfo));
        LogUtil.error("dm",
                "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        LogUtil.debug("dm", "--------------------------------------------");
        Toast.makeText(this, "算路失败,请检查网络连接", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReCalculateRouteForYaw() {
        // Announces the new route through AnalyticsManager.speak when the route is recalculated
        // after leaving it.
        AnalyticsManager.getInstance().speak("路线重新规划", 1, true);
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        // Announces congestion ahead and the new route when the engine reroutes because of a
        // traffic jam.
        AnalyticsManager.getInstance().speak("前方路线拥堵，路线重新规划", 1, true);
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation arg0) {
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo arg0) {
    }

    @Override
    public void onNaviViewLoaded() {
        LogUtil.info("wlx", "导航页面加载成功");
        LogUtil.info("wlx",
                "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    /**
     * Cancelling in the navigation view only finishes the page; finish below also deactivates
     * AnalyticsManager.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onMapTypeChanged(int arg0) {
    }

    @Override
    public void onNaviMapMode(int arg0) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onLockMap(boolean isLock) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onNaviViewShowMode(int arg0) {
    }

    @Override
    public void closePage() {
        // Lets the presenter close this page.
        finish();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards. Text and outside-touch
        // behaviour are set on every call, and it is shown only while the page is not finishing
        // and not already showing, so repeated calls do not open a second dialog.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingText(getString(R.string.loading_data));
        loadingDialog.setCanceledOnTouchOutside(false);
        if(!this.isFinishing()) {
            if(!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when showLoading never ran or the page is finishing; otherwise it dismisses
        // the dialog only if it is showing.
        if(loadingDialog != null) {
            if(!this.isFinishing()) {
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0, AMapNaviCameraInfo arg1, int arg2) {
    }

    @Override
    public void showModeCross(AMapModelCross arg0) {
    }

    //配置要返回的导航播报信息
    @Override
    public void onGetNavigationText(String s) {
        //设置导航播报内容
        AnalyticsManager.getInstance().speak(s, 3, false);
    }

    @Override
    public void onPlayRing(int type) {
    }

    /**
     * ***************************************生命周期狗狗分界线********************************************
     */

    @Override
    protected void onResume() {
        // mapView is still null here when onCreate did not take the state-2 path.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // The app state is checked again on every resume. State -1 sends the driver to the splash
        // screen, and only state 2 starts Umeng page tracking, which onPause ends.
        int appState = AppStateManager.getInstance().getState();
        if(appState == -1) {
            goToSplash();
        } else if(appState == 2) {
            MobclickAgent.onPageStart("行程中导航");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != mapView) {
            mapView.onPause();
        }
        // The page end and pause are reported on every pause, including pauses that followed a
        // resume with no matching page start.
        MobclickAgent.onPageEnd("行程中导航");
        MobclickAgent.onPause(this);
        // AnalyticsManager is switched off on pause as well as in finish.
        AnalyticsManager.getInstance().setActive(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer first stops any pending tickCount reset from running after the page
        // is gone.
        timer.cancel();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        if (mapView != null) {
            mapView.onDestroy();
        }
        if(presenter != null) {
            // presenter is null when onCreate did not build the page.
            presenter.detachView(this);
        }
        // As in closeNavi, the engine is skipped when it was never obtained; it is stopped
        // before it is destroyed.
        if (naviEngine != null) {
            naviEngine.stopNavi();
            naviEngine.destroy();
        }
        // Matches the addActivity call in onCreate.
        TApp.getInstance().removeActivity(this);
    }

    @Override
    public void finish() {
        // Every path that finishes this page, including closeNavi, onNaviCancel and closePage,
        // also switches AnalyticsManager off.
        super.finish();
        AnalyticsManager.getInstance().setActive(false);
    }

    /**
     * Opens the splash screen with action code 9 in key_home_action. This page is not finished
     * here, so it stays on the back stack below the splash screen.
     */
    protected void goToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("key_home_action", 9);
        startActivity(intent);
    }

    @Override
    public void onNetStateChanged(NetState netState) {

    }
}
