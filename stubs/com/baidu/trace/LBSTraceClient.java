// Stand-in for the Baidu Trace SDK's LBSTraceClient (鹰眼; not served by any registry, the real one is a
// native service talking to Baidu's servers). The trace service is one per process: startTrace starts it
// for a Trace's entity, startGather records the device position - from the Baidu LocationClient stand-in
// (BD09LL, every gather interval) - as TrackPoints kept in memory per service and entity, and the
// queries answer from those points: queryHistoryTrack returns the points in the time range (denoised when
// asked: points implying a speed above the transport mode's limit are dropped), queryDistance their
// haversine length. Every callback runs on the main looper.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.api.track.DistanceRequest;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps gathered track points only in this process's memory, per service and entity, and answers
 * queryHistoryTrack and queryDistance from them alone, so the points are lost when the process
 * ends and are never shared with other devices; this differs from the Baidu Trace SDK, which
 * uploads gathered points to Baidu's Yingyan servers and answers these queries from the data
 * stored there.
 */
public class LBSTraceClient {
    public static final int CODE_SUCCESS = 0;
    /** startTrace while the service already runs for the same entity (the app counts it as started). */
    public static final int CODE_TRACE_ALREADY_STARTED = 10003;
    /** startGather before startTrace. */
    public static final int CODE_GATHER_SERVICE_NOT_STARTED = 12002;
    /** startGather while already gathering (the app counts it as gathering). */
    public static final int CODE_GATHER_ALREADY_STARTED = 12003;
    /** stopGather while not gathering (the app counts it as stopped). */
    public static final int CODE_GATHER_NOT_STARTED = 13003;
    /** Query status for a request without entity or with the end before the start. */
    public static final int STATUS_PARAM_ERROR = 2;
    /** Points kept per entity; the oldest go first. */
    static final int MAX_POINTS_PER_ENTITY = 200_000;
    /** A gap longer than this (s) between points is not bridged by SupplementMode.no_supplement. */
    static final long GAP_SECONDS = 300;

    // ---- the process-wide service ----
    private static final Map<String, List<TrackPoint>> POINTS = new HashMap<>();
    private static Trace startedTrace;
    private static LocationClient gatherer;
    private static String gatherKey;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5;
    private int packInterval = 30;

    public LBSTraceClient(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** Gather and pack intervals in seconds (gather: 2-300, pack: at least the gather interval). */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = Math.max(2, Math.min(300, gatherInterval));
        this.packInterval = Math.max(this.gatherInterval, packInterval);
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        if (trace == null) throw new IllegalArgumentException("trace can not be null");
        mainHandler.post(() -> {
            int code;
            String message;
            synchronized (LBSTraceClient.class) {
                if (startedTrace != null && sameEntity(startedTrace, trace)) {
                    code = CODE_TRACE_ALREADY_STARTED;
                    message = "服务已开启";
                } else {
                    if (startedTrace != null) stopGathering();
                    startedTrace = trace;
                    code = CODE_SUCCESS;
                    message = "开启服务成功";
                }
            }
            if (listener != null) {
                listener.onBindServiceCallback(CODE_SUCCESS, "绑定服务成功");
                listener.onStartTraceCallback(code, message);
            }
        });
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        mainHandler.post(() -> {
            synchronized (LBSTraceClient.class) {
                stopGathering();
                startedTrace = null;
            }
            if (listener != null) listener.onStopTraceCallback(CODE_SUCCESS, "停止服务成功");
        });
    }

    public void startGather(OnTraceListener listener) {
        mainHandler.post(() -> {
            int code;
            String message;
            synchronized (LBSTraceClient.class) {
                if (startedTrace == null) {
                    code = CODE_GATHER_SERVICE_NOT_STARTED;
                    message = "服务未开启";
                } else if (gatherer != null && gatherer.isStarted()) {
                    code = CODE_GATHER_ALREADY_STARTED;
                    message = "已在采集";
                } else {
                    startGathering();
                    code = CODE_SUCCESS;
                    message = "开启采集成功";
                }
            }
            if (listener != null) listener.onStartGatherCallback(code, message);
        });
    }

    public void stopGather(OnTraceListener listener) {
        mainHandler.post(() -> {
            boolean wasGathering;
            synchronized (LBSTraceClient.class) {
                wasGathering = gatherer != null && gatherer.isStarted();
                stopGathering();
            }
            if (listener != null) {
                listener.onStopGatherCallback(wasGathering ? CODE_SUCCESS : CODE_GATHER_NOT_STARTED,
                        wasGathering ? "停止采集成功" : "未在采集");
            }
        });
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        if (request == null) throw new IllegalArgumentException("request can not be null");
        mainHandler.post(() -> {
            HistoryTrackResponse response;
            if (request.getEntityName() == null || request.getEntityName().isEmpty()
                    || seconds(request.getEndTime()) < seconds(request.getStartTime())) {
                response = new HistoryTrackResponse(request.getTag(), STATUS_PARAM_ERROR, "参数错误");
                response.setEntityName(request.getEntityName());
            } else {
                List<TrackPoint> points = select(request.getServiceId(), request.getEntityName(), request.getStartTime(),
                        request.getEndTime(), request.isProcessed() ? request.getProcessOption() : null);
                response = new HistoryTrackResponse(request.getTag(), CODE_SUCCESS, "成功");
                response.setEntityName(request.getEntityName());
                response.setTotal(points.size());
                response.setDistance(length(points, request.getSupplementMode()));
                int size = request.getPageSize() > 0 ? Math.min(request.getPageSize(), 5000) : 100;
                int from = (Math.max(1, request.getPageIndex()) - 1) * size;
                List<TrackPoint> page = from >= points.size() ? new ArrayList<>()
                        : new ArrayList<>(points.subList(from, Math.min(points.size(), from + size)));
                response.setTrackPoints(page);
                response.setSize(page.size());
                if (!points.isEmpty()) {
                    response.setStartPoint(points.get(0));
                    response.setEndPoint(points.get(points.size() - 1));
                }
            }
            if (listener != null) listener.onHistoryTrackCallback(response);
        });
    }

    public void queryDistance(DistanceRequest request, OnTrackListener listener) {
        if (request == null) throw new IllegalArgumentException("request can not be null");
        mainHandler.post(() -> {
            DistanceResponse response;
            if (request.getEntityName() == null || request.getEntityName().isEmpty()
                    || seconds(request.getEndTime()) < seconds(request.getStartTime())) {
                response = new DistanceResponse(request.getTag(), STATUS_PARAM_ERROR, "参数错误", request.getEntityName(), 0);
            } else {
                List<TrackPoint> points = select(request.getServiceId(), request.getEntityName(), request.getStartTime(),
                        request.getEndTime(), request.isProcessed() ? request.getProcessOption() : null);
                response = new DistanceResponse(request.getTag(), CODE_SUCCESS, "成功", request.getEntityName(),
                        length(points, request.getSupplementMode()));
            }
            if (listener != null) listener.onDistanceCallback(response);
        });
    }

    // ---- gathering ----

    private void startGathering() {
        stopGathering();
        if (context == null) return;
        final String key = key(startedTrace.getServiceId(), startedTrace.getEntityName());
        LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(gatherInterval * 1000);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                record(key, location);
            }
        });
        gatherer = client;
        gatherKey = key;
        client.start();
    }

    private static void stopGathering() {
        if (gatherer != null) {
            gatherer.stop();
            gatherer = null;
            gatherKey = null;
        }
    }

    private static void record(String key, BDLocation location) {
        if (location == null) return;
        int type = location.getLocType();
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                && type != BDLocation.TypeOffLineLocation) {
            return; // no fix, or a stale cached one
        }
        long time = (location.getTimeMillis() > 0 ? location.getTimeMillis() : System.currentTimeMillis()) / 1000;
        synchronized (LBSTraceClient.class) {
            if (!key.equals(gatherKey)) return;
            List<TrackPoint> list = POINTS.get(key);
            if (list == null) {
                list = new ArrayList<>();
                POINTS.put(key, list);
            }
            if (!list.isEmpty() && list.get(list.size() - 1).getLocTime() >= time) return;
            list.add(new TrackPoint(new LatLng(location.getLatitude(), location.getLongitude()), time,
                    location.getSpeed(), location.getDirection(), location.getRadius()));
            if (list.size() > MAX_POINTS_PER_ENTITY) list.remove(0);
        }
    }

    // ---- queries ----

    private static String key(long serviceId, String entityName) {
        return serviceId + "/" + entityName;
    }

    private static boolean sameEntity(Trace a, Trace b) {
        return a.getServiceId() == b.getServiceId()
                && (a.getEntityName() == null ? b.getEntityName() == null : a.getEntityName().equals(b.getEntityName()));
    }

    /** Unix seconds; a value in milliseconds (after 1973 in ms) is brought to seconds. */
    static long seconds(long time) {
        return time > 100_000_000_000L ? time / 1000 : time;
    }

    private static List<TrackPoint> select(long serviceId, String entity, long start, long end, ProcessOption process) {
        long from = seconds(start), to = seconds(end);
        List<TrackPoint> in = new ArrayList<>();
        synchronized (LBSTraceClient.class) {
            List<TrackPoint> all = POINTS.get(key(serviceId, entity));
            if (all != null) {
                for (TrackPoint p : all) {
                    if (p.getLocTime() >= from && p.getLocTime() <= to) in.add(p);
                }
            }
        }
        if (process == null || !process.isNeedDenoise() || in.size() < 2) return in;
        TransportMode mode = process.getTransportMode();
        List<TrackPoint> kept = new ArrayList<>();
        for (TrackPoint p : in) {
            if (!kept.isEmpty()) {
                TrackPoint last = kept.get(kept.size() - 1);
                long dt = Math.max(1, p.getLocTime() - last.getLocTime());
                double kmh = meters(last, p) / dt * 3.6;
                if (kmh > mode.maxSpeedKmh) continue;
            }
            kept.add(p);
        }
        return kept;
    }

    private static double length(List<TrackPoint> points, SupplementMode supplement) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            TrackPoint a = points.get(i - 1), b = points.get(i);
            if (supplement == SupplementMode.no_supplement && b.getLocTime() - a.getLocTime() > GAP_SECONDS) continue;
            total += meters(a, b);
        }
        return total;
    }

    private static double meters(TrackPoint a, TrackPoint b) {
        return DistanceUtil.haversine(a.getLocation().latitude, a.getLocation().longitude,
                b.getLocation().latitude, b.getLocation().longitude);
    }
}
