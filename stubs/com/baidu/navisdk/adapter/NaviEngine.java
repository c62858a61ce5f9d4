// Stand-in for the Baidu Navi SDK's native navigation engine (not served by any registry): one engine per
// process behind BaiduNaviManagerFactory. It plans a route as straight legs between the given nodes
// (haversine lengths, time from an assumed average speed), follows the device position along it with the
// Baidu LocationClient stand-in (BD09LL, every second) and hands progress to the app's IBNaviListener:
// position, speed, metres/seconds left, distance to the next node, arrival at nodes and at the end.
// Its views (guide, navigation map, route result) are plain Android views showing that progress as text,
// and its voice is Android's TextToSpeech.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * One lazily made instance, shared by all managers, holds the route and the guidance state. A plan
 * answers after PLAN_MILLIS and replaces the stored nodes. A guide page or startLightNavi starts
 * tracking toward node 1, and each location fix moves nextNode past every node within
 * ARRIVE_METERS until the last node ends the guide. The guide, map and route result views only
 * show progressText as text; nothing is drawn as a map.
 */
final class NaviEngine {
    private static final String TAG = "NaviEngine";
    /** Assumed average driving speed (km/h) for the time estimates. */
    static final double ASSUMED_SPEED_KMH = 40.0;
    /** A node counts as reached within this many metres. */
    static final double ARRIVE_METERS = 30.0;
    /** How long a route plan takes: its answer comes that long after it was asked for, as the engine's does. */
    static final long PLAN_MILLIS = 1000;
    /** initFailed code when the engine folder cannot be made. */
    static final int INIT_ERROR_NO_STORAGE = 1;

    private static NaviEngine instance;

    static synchronized NaviEngine get() {
        if (instance == null) instance = new NaviEngine();
        return instance;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context appContext;
    private volatile boolean inited;
    private boolean outLog;
    private String cuid;

    // planned route (BD09LL)
    private List<double[]> nodes;
    private int routeDistance;
    private int routeTime;

    // guidance
    private IBNaviListener naviListener;
    private IBNaviViewListener viewListener;
    private boolean guiding;
    private boolean lightMode;
    private int nextNode;
    private LocationClient tracker;
    private String progressText = "";
    private TextView guideText;
    private View guideView;
    /** Guide pages created (onCreate) and not yet destroyed; guideView is the newest. */
    private int guidePages;
    private FrameLayout mapView;
    private TextView mapText;
    private final int[] margins = new int[4];
    private boolean cruiserStarted;

    // voice
    private TextToSpeech tts;
    private int ttsState; // 0 none, 1 starting, 2 ready, -1 failed
    private final List<String> pendingSpeech = new ArrayList<>();
    private IBNTTSManager.IOnTTSPlayStateChangedListener ttsListener;
    private int utteranceSeq;

    private NaviEngine() {
    }

    // ------------------------------------------------------------------ managers

    final IBaiduNaviManager naviManager = new IBaiduNaviManager() {
        @Override
        public void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener) {
            Context app = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (app != null && app != appContext) {
                // another application started: the location client and guide pages of the last one go with it
                if (tracker != null) tracker.stop();
                tracker = null;
                guidePages = 0;
            }
            if (app != null) appContext = app;
            main.post(() -> {
                if (listener != null) listener.initStart();
                File folder = sdcardRootPath == null ? null
                        : (appFolderName == null ? new File(sdcardRootPath) : new File(sdcardRootPath, appFolderName));
                if (folder == null || !(folder.isDirectory() || folder.mkdirs())) {
                    log("init failed: no engine folder " + folder);
                    if (listener != null) listener.initFailed(INIT_ERROR_NO_STORAGE);
                    return;
                }
                inited = true;
                log("init ok, folder " + folder);
                if (listener != null) {
                    // Authorisation always succeeds here with status 0 and no key is checked,
                    // unlike the real engine, which authorises the app's key.
                    listener.onAuthResult(0, "success");
                    listener.initSuccess();
                }
            });
        }

        @Override
        public boolean isInited() {
            return inited;
        }

        @Override
        public void enableOutLog(boolean enable) {
            outLog = enable;
        }

        @Override
        public String getCUID() {
            if (cuid == null) {
                if (appContext != null) {
                    SharedPreferences prefs = appContext.getSharedPreferences("baidu_navi_engine", Context.MODE_PRIVATE);
                    cuid = prefs.getString("cuid", null);
                    if (cuid == null) {
                        cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
                        prefs.edit().putString("cuid", cuid).apply();
                    }
                } else {
                    cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
                }
            }
            return cuid;
        }
    };

    final IBNRoutePlanManager routePlanManager = (list, preference, extras, handler) -> {
        final List<BNRoutePlanNode> given = list == null ? null : new ArrayList<>(list);
        main.post(() -> send(handler, IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_START, null));
        main.postDelayed(() -> {
            if (!inited || !plan(given)) {
                log("route plan failed: inited=" + inited + " nodes=" + given);
                send(handler, IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_FAILED, null);
                return;
            }
            Bundle result = new Bundle();
            result.putInt("distance", routeDistance);
            result.putInt("time", routeTime);
            send(handler, IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_SUCCESS, result);
            send(handler, IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_TO_NAVI, null);
        }, PLAN_MILLIS);
    };

    final IBNRouteGuideManager routeGuideManager = new IBNRouteGuideManager() {
        @Override
        public View onCreate(Activity activity, BNGuideConfig config) {
            if (activity == null) return null;
            guidePages++;
            guideView = buildGuideView(activity, config);
            startGuide(false);
            return guideView;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
            refreshTexts();
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy(boolean isNaviEnd) {
            // a guide page that a newer one replaced goes with its view; the guidance goes on in the newer
            if (guidePages > 0 && --guidePages > 0) return;
            if (guideView != null && guideView.getParent() instanceof ViewGroup) {
                ((ViewGroup) guideView.getParent()).removeView(guideView);
            }
            guideView = null;
            guideText = null;
            // light navigation goes on without the guide view
            if (guiding && !lightMode) endGuide();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // the stand-in guide view starts no activities, so there is no result to take
        }

        @Override
        public boolean onBackPressed(boolean isLastPage) {
            if (!guiding) return false;
            endGuide();
            return true;
        }

        @Override
        public void forceQuitNaviWithoutDialog() {
            if (guiding) endGuide();
        }

        @Override
        public void setNaviListener(IBNaviListener listener) {
            naviListener = listener;
        }

        @Override
        public void setNaviViewListener(IBNaviViewListener listener) {
            viewListener = listener;
        }
    };

    final IBNRouteResultManager routeResultManager = new IBNRouteResultManager() {
        @Override
        public View onCreate(Context context) {
            if (context == null) return null;
            TextView view = new TextView(context);
            view.setPadding(24, 24, 24, 24);
            view.setText(nodes == null ? "尚未规划路线" : "全程" + formatDistance(routeDistance) + "，预计" + formatTime(routeTime));
            return view;
        }

        @Override
        public void onDestroy() {
        }
    };

    final IBNTTSManager ttsManager = new IBNTTSManager() {
        @Override
        public void initTTS(BNTTsInitConfig config) {
            Context context = config != null && config.getContext() != null ? config.getContext() : appContext;
            startTts(context);
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
            ttsListener = listener;
        }
    };

    final IBNCruiserManager cruiserManager = new IBNCruiserManager() {
        @Override
        public boolean isCruiserStarted() {
            return cruiserStarted;
        }

        @Override
        public void stopCruise() {
            cruiserStarted = false;
        }
    };

    final IBNLightNaviManager lightNaviManager = new IBNLightNaviManager() {
        @Override
        public boolean startLightNavi() {
            if (nodes == null) return false;
            lightMode = true;
            if (!guiding) startGuide(true);
            return true;
        }

        @Override
        public void stopLightNavi() {
            if (guiding && lightMode) endGuide();
        }
    };

    final IBNMapManager mapManager = container -> {
        if (container == null) return;
        if (mapView == null || mapView.getContext() != container.getContext()) {
            mapView = new FrameLayout(container.getContext());
            mapView.setBackgroundColor(0xFFF3F1EC);
            mapText = new TextView(container.getContext());
            mapText.setTextColor(Color.DKGRAY);
            mapView.addView(mapText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (mapView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        mapView.setPadding(margins[0], margins[1], margins[2], margins[3]);
        container.addView(mapView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshTexts();
    };

    final IBNProfessionalNaviSettingManager settingManager = (left, top, right, bottom) -> {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
        if (mapView != null) mapView.setPadding(left, top, right, bottom);
        if (guideView != null) guideView.setPadding(left, top, right, bottom);
    };

    // ------------------------------------------------------------------ route

    private boolean plan(List<BNRoutePlanNode> given) {
        if (given == null || given.size() < 2) return false;
        List<double[]> planned = new ArrayList<>();
        for (BNRoutePlanNode node : given) {
            if (node == null) return false;
            double lat = node.getLatitude(), lng = node.getLongitude();
            if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180 || (lat == 0 && lng == 0)) {
                return false;
            }
            planned.add(new double[]{lat, lng});
        }
        if (guiding) endGuide();
        nodes = planned;
        double total = 0;
        for (int i = 0; i + 1 < planned.size(); i++) total += legMeters(i);
        routeDistance = (int) Math.round(total);
        routeTime = secondsFor(total);
        lightMode = false;
        progressText = "全程" + formatDistance(routeDistance) + "，预计" + formatTime(routeTime);
        refreshTexts();
        log("route planned: " + routeDistance + " m, " + routeTime + " s, " + planned.size() + " nodes");
        return true;
    }

    private double legMeters(int i) {
        double[] a = nodes.get(i), b = nodes.get(i + 1);
        return DistanceUtil.haversine(a[0], a[1], b[0], b[1]);
    }

    private static int secondsFor(double meters) {
        return (int) Math.round(meters / (ASSUMED_SPEED_KMH / 3.6));
    }

    // ------------------------------------------------------------------ guidance

    private void startGuide(boolean silent) {
        if (nodes == null) {
            progressText = "没有可用的路线";
            refreshTexts();
            return;
        }
        if (!guiding) {
            guiding = true;
            nextNode = 1;
            startTracking();
            if (!silent) speak("开始导航，全程" + formatDistance(routeDistance) + "，预计" + formatTime(routeTime));
        }
        refreshTexts();
    }

    private void endGuide() {
        guiding = false;
        lightMode = false;
        stopTracking();
        IBNaviListener l = naviListener;
        if (l != null) l.onNaviGuideEnd();
        log("guide ended");
    }

    private void startTracking() {
        if (appContext == null) return;
        if (tracker == null) {
            tracker = new LocationClient(appContext);
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setOpenGps(true);
            tracker.setLocOption(option);
            tracker.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    onPosition(location);
                }
            });
        }
        tracker.start();
    }

    private void stopTracking() {
        if (tracker != null) tracker.stop();
    }

    private void onPosition(BDLocation location) {
        if (!guiding || nodes == null || location == null) return;
        int type = location.getLocType();
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                && type != BDLocation.TypeCacheLocation && type != BDLocation.TypeOffLineLocation) {
            return;
        }
        double lat = location.getLatitude(), lng = location.getLongitude();
        IBNaviListener l = naviListener;
        if (l != null) {
            l.onLocationChange(new BNaviLocation(lat, lng, location.getSpeed(), location.getDirection(),
                    location.getRadius(), location.getTimeMillis()));
            l.onSpeedUpdate(Math.round(location.getSpeed()), 0);
        }
        int last = nodes.size() - 1;
        double toNext = DistanceUtil.haversine(lat, lng, nodes.get(nextNode)[0], nodes.get(nextNode)[1]);
        while (toNext <= ARRIVE_METERS) {
            if (nextNode == last) {
                arrive();
                return;
            }
            // The reported index counts pass-by points from 0, so reaching node 1, the first
            // pass-by, reports 0. Several nodes within reach in one fix are all passed by this
            // loop.
            if (l != null) l.onArrivedWayPoint(nextNode - 1);
            nextNode++;
            toNext = DistanceUtil.haversine(lat, lng, nodes.get(nextNode)[0], nodes.get(nextNode)[1]);
        }
        double remaining = toNext;
        for (int i = nextNode; i < last; i++) remaining += legMeters(i);
        int remainMeters = (int) Math.round(remaining);
        int remainSeconds = secondsFor(remaining);
        String nextName = nextNode == last ? "终点" : "途经点" + nextNode;
        if (l != null) {
            l.onRemainInfoUpdate(remainMeters, remainSeconds);
            // Unlike the real guide, which reports the next manoeuvre, this names the next node
            // and gives the straight-line distance and bearing to it, for example 90 for a node
            // due east on the equator.
            l.onGuideInfoUpdate(new BNaviInfo(nextName, (int) Math.round(toNext),
                    bearing(lat, lng, nodes.get(nextNode)[0], nodes.get(nextNode)[1])));
            l.onRoadNameUpdate(location.getStreet() == null ? "" : location.getStreet());
        }
        progressText = "剩余" + formatDistance(remainMeters) + "，约" + formatTime(remainSeconds)
                + "\n距" + nextName + formatDistance((int) Math.round(toNext));
        refreshTexts();
    }

    private void arrive() {
        IBNaviListener l = naviListener;
        if (l != null) {
            l.onRemainInfoUpdate(0, 0);
            l.onArriveDestination();
        }
        speak("您已到达目的地附近，本次导航结束");
        progressText = "已到达目的地";
        refreshTexts();
        endGuide();
    }

    private static int bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    // ------------------------------------------------------------------ views

    private View buildGuideView(Activity activity, BNGuideConfig config) {
        // The config is not read: the guide view is the same dark text panel with an exit button
        // whatever the config holds.
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0xFF2B2F36);
        root.setPadding(margins[0], margins[1], margins[2], margins[3]);
        guideText = new TextView(activity);
        guideText.setTextColor(Color.WHITE);
        guideText.setTextSize(20);
        guideText.setGravity(Gravity.CENTER);
        guideText.setOnClickListener(v -> {
            IBNaviViewListener vl = viewListener;
            if (vl != null) vl.onMainInfoPanCLick();
        });
        root.addView(guideText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Button exit = new Button(activity);
        exit.setText("退出导航");
        exit.setOnClickListener(v -> {
            IBNaviViewListener vl = viewListener;
            if (vl != null) vl.onNaviBackClick();
            else if (guiding) endGuide();
        });
        root.addView(exit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        return root;
    }

    private void refreshTexts() {
        if (guideText != null) guideText.setText(progressText);
        if (mapText != null) mapText.setText(progressText);
    }

    static String formatDistance(int meters) {
        return meters >= 1000 ? String.format(Locale.CHINA, "%.1f公里", meters / 1000.0) : meters + "米";
    }

    static String formatTime(int seconds) {
        int minutes = Math.max(1, (int) Math.ceil(seconds / 60.0));
        return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }

    // ------------------------------------------------------------------ voice

    private void startTts(Context context) {
        if (ttsState != 0 || context == null) return;
        ttsState = 1;
        try {
            tts = new TextToSpeech(context, status -> main.post(() -> {
                if (status == TextToSpeech.SUCCESS && tts != null) {
                    tts.setLanguage(Locale.CHINA);
                    ttsState = 2;
                    List<String> queued = new ArrayList<>(pendingSpeech);
                    pendingSpeech.clear();
                    for (String text : queued) speak(text);
                } else {
                    ttsState = -1;
                    for (int i = 0; i < pendingSpeech.size(); i++) playError("text to speech unavailable");
                    pendingSpeech.clear();
                }
            }));
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    main.post(() -> {
                        IBNTTSManager.IOnTTSPlayStateChangedListener l = ttsListener;
                        if (l != null) l.onPlayStart();
                    });
                }

                @Override
                public void onDone(String utteranceId) {
                    main.post(() -> {
                        IBNTTSManager.IOnTTSPlayStateChangedListener l = ttsListener;
                        if (l != null) l.onPlayEnd(utteranceId);
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    main.post(() -> playError("speech failed: " + utteranceId));
                }
            });
        } catch (RuntimeException e) {
            tts = null;
            ttsState = -1;
        }
    }

    void speak(String text) {
        if (text == null || text.isEmpty()) return;
        if (ttsState == 0) startTts(appContext);
        if (ttsState == 1) {
            pendingSpeech.add(text);
        } else if (ttsState == 2 && tts != null) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, "navi-" + (++utteranceSeq));
        } else {
            playError("text to speech unavailable");
        }
    }

    private void playError(String message) {
        IBNTTSManager.IOnTTSPlayStateChangedListener l = ttsListener;
        if (l != null) l.onPlayError(-1, message);
    }

    // ------------------------------------------------------------------ misc

    private static void send(Handler handler, int what, Object obj) {
        if (handler == null) return;
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessage(message);
    }

    private void log(String message) {
        if (outLog) Log.d(TAG, message);
    }
}
