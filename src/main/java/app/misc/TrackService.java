/*
 * Static helpers around the Baidu trace service and coordinate conversion. queryHistoryTrack2 and
 * queryDistance2 each store a one-shot callback in a static field and send a denoised, map-matched
 * driving query for the current entity over a time range. The shared trackListener hands each
 * result to that callback and clears it. convertBaiduToAmap turns Baidu coordinates into AMap ones
 * with one shared CoordinateConverter and records the last pair. formatDistance renders meters as
 * m or km text, and fenceListener only logs fence callbacks. Because each callback slot holds one
 * value, a second query sent before the first answers replaces the first caller's callback.
 */
package app.misc;

import com.amap.api.maps.CoordinateConverter;
import com.android.networklibrary.MyConverter;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.fence.AddMonitoredPersonResponse;
import com.baidu.trace.api.fence.CreateFenceResponse;
import com.baidu.trace.api.fence.DeleteFenceResponse;
import com.baidu.trace.api.fence.DeleteMonitoredPersonResponse;
import com.baidu.trace.api.fence.FenceListResponse;
import com.baidu.trace.api.fence.HistoryAlarmResponse;
import com.baidu.trace.api.fence.ListMonitoredPersonResponse;
import com.baidu.trace.api.fence.MonitoredStatusByLocationResponse;
import com.baidu.trace.api.fence.MonitoredStatusResponse;
import com.baidu.trace.api.fence.OnFenceListener;
import com.baidu.trace.api.fence.UpdateFenceResponse;
import com.baidu.trace.api.track.DistanceRequest;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
import com.blankj.utilcode.util.Utils;
import com.fentanix.car.lzcxcardriver.APP;

import app.common.util.ConfigFormatter;
import app.order.AppLog;
import app.order.util.AppPrefs;
import app.order.util.MessageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackService {
    //用于请求轨迹服务后的结果回调
    public static TrackPathCallback trackCallback;
    /**
     * One-shot: set by queryDistance2, called once by onDistanceCallback on success or error, then
     * reset to null.
     */
    public static DistanceCallback distanceCallback;

    //用于坐标转换的最近一次百度和高德坐标
    public static double lastBaiduLat = 0;
    public static double lastBaiduLng = 0;
    public static double lastAmapLat = 0;
    public static double lastAmapLng = 0;

    public static TrackPathCallback getTrackCallback() {
        return trackCallback;
    }

    public static TrackPathCallback setTrackCallback(TrackPathCallback trackCallback) {
        TrackService.trackCallback = trackCallback;
        return trackCallback;
    }

    public static DistanceCallback getDistanceCallback() {
        return distanceCallback;
    }

    public static DistanceCallback setDistanceCallback(DistanceCallback distanceCallback) {
        TrackService.distanceCallback = distanceCallback;
        return distanceCallback;
    }

    /**
     * Receives the track points as Baidu LatLng values, in the order the response lists them.
     */
    public interface TrackPathCallback {
        void onPathReady(List<LatLng> points);
    }

    /**
     * onDistance gets the response distance when the status is 0; onError is called for any other
     * status.
     */
    public interface DistanceCallback {
        void onDistance(double meters);

        void onError();
    }

    /**
     * 轨迹监听器
     */
    public static OnTrackListener trackListener = new OnTrackListener() {

        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            // Status 0 means success. A total of 0 shows a toast but still goes on to the callback
            // step with whatever points came back.
            if (response.getStatus() == 0) {
                int total = response.getTotal();
                if (response.getStatus() != 0) {
                    MessageUtils.showShortToast(response.getMessage());
                } else if (total == 0) {
                    MessageUtils.showShortToast("\u6ca1\u6709\u67e5\u8be2\u5230\u8def\u7ebf\u8f68\u8ff9");
                }

                // Nothing is delivered without a registered callback. A null point list returns
                // without clearing the callback, so it stays set for the next response.
                if (getTrackCallback() != null) {
                    if (response.getTrackPoints() == null) {
                        return;
                    }
                    List<TrackPoint> trackPoints = response.getTrackPoints();
                    AppLog.e("\u603b\u6570" + total + "\u5b9e\u9645\u6570\u91cf" + trackPoints.size());
                    /**
                     * 原始坐标点
                     */
                    List<LatLng> originalPoints = new ArrayList<>();
                    List<Map<String, Object>> trackCoords = new ArrayList<>();
                    // Each point is copied twice: into originalPoints for the callback, and into
                    // la/lo maps used only for the JSON log line.
                    for (int i = 0; i < trackPoints.size(); i++) {
                        originalPoints.add(new LatLng(
                                trackPoints.get(i).getLocation().latitude,
                                trackPoints.get(i).getLocation().longitude
                        ));
                        Map<String, Object> map = new HashMap<>();
                        map.put("la", trackPoints.get(i).getLocation().latitude);
                        map.put("lo", trackPoints.get(i).getLocation().longitude);
                        trackCoords.add(map);
                    }
                    AppLog.log("\u9e70\u773c\u83b7\u53d6\u7684\u8f68\u8ff9\u96c6\u5408", ConfigFormatter.toJson(trackCoords));
                    getTrackCallback().onPathReady(originalPoints);
                    // Cleared after delivery so that a later response with no new query finds no
                    // callback.
                    setTrackCallback(null);
                }
            } else {
                MessageUtils.showShortToast(response.getMessage());
            }
        }

        // Either branch fires the stored callback once and clears it; on failure the message is
        // also shown as a toast.
        @Override
        public void onDistanceCallback(DistanceResponse response) {
            super.onDistanceCallback(response);
            if (response.getStatus() == 0) {
                AppLog.log("\u767e\u5ea6\u9e70\u773c", "\u67e5\u8be2\u5230\u7684\u65f6\u95f4\u8303\u56f4\u8ddd\u79bb" + response.getDistance());
                if (getDistanceCallback() != null) {
                    getDistanceCallback().onDistance(response.getDistance());
                    setDistanceCallback(null);
                }
            } else {
                if (getDistanceCallback() != null) {
                    getDistanceCallback().onError();
                    setDistanceCallback(null);
                }
                MessageUtils.showShortToast(response.getMessage());
            }
        }
    };

    /**
     * The converter is stateful (from, coord, then convert) and shared by all calls.
     * convertBaiduToAmap is synchronized so that concurrent calls don't interleave these steps.
     */
    public static CoordinateConverter coordinateConverter = new CoordinateConverter(Utils.getApp());

    public synchronized static com.amap.api.maps.model.LatLng convertBaiduToAmap(double baiduLat, double baiduLng) {

        // All four last* fields are reset first. If the input is (0, 0) or the conversion throws,
        // they stay 0 rather than holding an earlier pair.
        lastBaiduLat = 0;
        lastBaiduLng = 0;
        lastAmapLat = 0;
        lastAmapLng = 0;

        // Exactly (0, 0) is treated as no position and returns (0, 0) without converting; any
        // other pair, even one with a single zero, is converted.
        if (baiduLat == 0 && baiduLng == 0) {
            return new com.amap.api.maps.model.LatLng(lastAmapLat, lastAmapLng);
        }

        AppLog.e("\u767e\u5ea6\u5750\u6807" + baiduLat + "    " + baiduLng);

        com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(baiduLat, baiduLng);
        coordinateConverter.from(CoordinateConverter.CoordType.BAIDU);
        coordinateConverter.coord(latLng);
        com.amap.api.maps.model.LatLng desLatLng = coordinateConverter.convert();

        AppLog.e("\u9ad8\u5fb7\u5750\u6807" + desLatLng.latitude + "    " + desLatLng.longitude);

        // Written only after a successful convert, so after a call they hold the input and its
        // converted result, or zeros.
        lastBaiduLat = baiduLat;
        lastBaiduLng = baiduLng;
        lastAmapLat = desLatLng.latitude;
        lastAmapLng = desLatLng.longitude;

        return desLatLng;
    }

    /**
     * 查询订单在某一时间范围的行驶距离
     *
     * @param beginTime
     * @param endTime
     * @param distanceCallback
     */
    public static void queryDistance2(long beginTime, long endTime, DistanceCallback distanceCallback) {
        // Set before the request so the listener can find it; any pending distance callback from
        // an earlier call is replaced.
        setDistanceCallback(distanceCallback);
        // 请求标识
        int tag = 1;
        // 创建查询距离请求
        int serviceId = MyConverter.serviceId;
        String entityName = AppPrefs.entityName();
        DistanceRequest request = new DistanceRequest(tag, serviceId, entityName);

        request.setStartTime(beginTime);
        request.setEndTime(endTime);

        // 创建路线纠偏选项对象
        ProcessOption processOption = new ProcessOption();
        // 设置是否需要纠偏
        processOption.setNeedDenoise(true);
        // 设置是否使用绑路
        processOption.setNeedMapMatch(true);
        // 设置移动模式，纠偏类型
        processOption.setTransportMode(TransportMode.driving);

        // 设置请求纠偏
        request.setProcessed(true);
        // 设置纠偏选项
        request.setProcessOption(processOption);
        // 设置里程补偿方式
        request.setSupplementMode(SupplementMode.driving);

        // The result is delivered to trackListener.onDistanceCallback, which passes it to the
        // callback stored above.
        APP.getInstance().getTraceClient(AppPrefs.entityName()).queryDistance(request, trackListener);
    }

    /**
     * 查询订单某一时间段的轨迹
     *
     * @param beginTime
     * @param endTime
     * @param callback
     */
    public static void queryHistoryTrack2(long beginTime, long endTime, TrackPathCallback callback) {
        // Replaces any pending track callback. Results come back through
        // trackListener.onHistoryTrackCallback, which clears it after delivery.
        setTrackCallback(callback);
        // 请求标识
        int tag = 1;
        int serviceId = MyConverter.serviceId;
        String entityName = AppPrefs.entityName();

        // 创建历史轨迹请求实例
        HistoryTrackRequest request = new HistoryTrackRequest(tag, serviceId, entityName);

        request.setStartTime(beginTime);
        request.setEndTime(endTime);

        // 创建路线纠偏选项对象
        ProcessOption processOption = new ProcessOption();
        // 设置是否需要纠偏
        processOption.setNeedDenoise(true);
        // 设置是否使用绑路
        processOption.setNeedMapMatch(true);
        // 设置移动模式，纠偏类型
        processOption.setTransportMode(TransportMode.driving);

        // 设置请求纠偏
        request.setProcessed(true);
        // 设置纠偏选项
        request.setProcessOption(processOption);
        // 设置里程补偿方式
        request.setSupplementMode(SupplementMode.driving);

        // Only page 1 with at most 1000 points is requested, so the callback receives at most 1000
        // points; no further pages are fetched.
        request.setPageIndex(1);
        request.setPageSize(1000);

        APP.getInstance().getTraceClient(AppPrefs.entityName()).queryHistoryTrack(request, trackListener);
    }

    /**
     * Values up to 1000 stay in meters, so 1000 gives "1000m". Above that, the decimal point moves
     * three places and the value is rounded half-up to two decimals: 1234 gives "1.23km", 1005
     * gives "1.01km" (1.005 rounds up), and 2000 gives "2.00km".
     */
    public static String formatDistance(long distance) {
        String distanceString = distance + "m";
        if (distance > 1000) {
            BigDecimal bigDecimal = BigDecimal.valueOf(distance).movePointLeft(3);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            distanceString = bigDecimal + "km";
        }
        return distanceString;
    }

    /**
     * Each callback only writes the response, its fence list or its fence id to the log; nothing
     * else here reacts to fence events.
     */
    public static OnFenceListener fenceListener = new OnFenceListener() {

        @Override
        public void onUpdateFenceCallback(UpdateFenceResponse response) {
            AppLog.log("\u9e70\u773c\u56f4\u680f", "\u66f4\u65b0\u56f4\u680f\u56de\u8c03" + ConfigFormatter.toJson(response));
        }

        @Override
        public void onMonitoredStatusCallback(MonitoredStatusResponse response) {
            AppLog.log("\u9e70\u773c\u56f4\u680f", "\u76d1\u63a7\u72b6\u6001\u56de\u8c03" + ConfigFormatter.toJson(response));
        }

        @Override
        public void onHistoryAlarmCallback(HistoryAlarmResponse response) {
            AppLog.log("\u9e70\u773c\u56f4\u680f", "\u5386\u53f2\u62a5\u8b66\u56de\u8c03" + ConfigFormatter.toJson(response));
        }

        @Override
        public void onFenceListCallback(FenceListResponse response) {
            AppLog.log("\u9e70\u773c\u56f4\u680f", "\u56f4\u680f\u5217\u8868\u56de\u8c03" + ConfigFormatter.toJson(response.getFenceInfos()));
        }

        @Override
        public void onDeleteMonitoredPersonCallback(DeleteMonitoredPersonResponse response) {
            AppLog.log("\u9e70\u773c\u56f4\u680f", "\u5220\u9664\u76d1\u63a7\u4eba" + ConfigFormatter.toJson(response));
        }

        @Override
        public void onDeleteFenceCallback(DeleteFenceResponse response) {
            AppLog.log("\u9e70\u773c\u56f4\u680f", "\u5220\u9664\u56f4\u680f\u56de\u8c03" + ConfigFormatter.toJson(response));
        }

        @Override
        public void onCreateFenceCallback(CreateFenceResponse response) {
            AppLog.log("\u9e70\u773c\u56f4\u680f", "\u521b\u5efa\u56f4\u680f\u56de\u8c03" + response.getFenceId());
        }

        @Override
        public void onAddMonitoredPersonCallback(AddMonitoredPersonResponse response) {
            AppLog.log("\u9e70\u773c\u56f4\u680f", "\u88ab\u76d1\u63a7\u4eba\u7684\u72b6\u6001" + ConfigFormatter.toJson(response));
        }

        @Override
        public void onListMonitoredPersonCallback(ListMonitoredPersonResponse response) {
            AppLog.log("\u9e70\u773c\u56f4\u680f", "\u88ab\u76d1\u63a7\u4eba\u7684\u72b6\u6001\u5217\u8868" + ConfigFormatter.toJson(response));
        }

        @Override
        public void onMonitoredStatusByLocationCallback(MonitoredStatusByLocationResponse response) {
            AppLog.log("\u9e70\u773c\u56f4\u680f", "\u6307\u5b9a\u4f4d\u7f6e\u76d1\u63a7\u72b6\u6001\u56de\u8c03" + ConfigFormatter.toJson(response));
        }
    };
}
