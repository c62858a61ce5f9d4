/*
 * Keeps a passenger's map view of a ride order in step with replies requested through trackLoader.
 * setOrderProperty stores the order and builds the overlays. setOrderState then starts
 * trackRefreshTask, which polls every refreshInterval ms on handler, and
 * TrackResponseListener.onResponse applies each reply to the shared routeTrack and routeOverlay
 * before notifying PassengerRouteCallback. After ten replies without a track, each poll falls back
 * to a RouteSearch drive query, and optional location updates trigger walk searches toward the
 * last track point. getInstance hands out one static instance until destroy clears it along with
 * the overlays, the polling and the callbacks.
 */
package com.amap.sctx;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.col._3nslt.pa;
import com.amap.api.col._3nslt.qu;
import com.amap.api.col._3nslt.sh;
import com.amap.api.col._3nslt.sk;
import com.amap.api.col._3nslt.sl;
import com.amap.api.col._3nslt.sp;
import com.amap.api.col._3nslt.sq;
import com.amap.api.col._3nslt.sr;
import com.amap.api.col._3nslt.sv;
import com.amap.api.col._3nslt.tb;
import com.amap.api.col._3nslt.ub;
import com.amap.api.col._3nslt.up;
import com.amap.api.col._3nslt.ut;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.amap.sctx.ui.SCTXInfoWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 乘客端路线管理类.
 */
public class PassengerRouteManager
{
    /**
     * 日志TAG.
     */
    private final String logTag = "PassengerRouteManager";
    /**
     * 当前用户的订单ID.
     */
    private String orderId = "";
    /**
     * 返回值监听器.
     */
    private sv.a_2 trackResponseListener = null;
    /**
     * 地图控制器.
     */
    private AMap map;
    /**
     * 应用Context.
     */
    private Context appContext;
    /**
     * 轨迹加载器.
     */
    private sv trackLoader;
    /**
     * 定时刷新间隔(millisecond).
     */
    private int refreshInterval = defaultRefreshInterval;
    /**
     * 默认定时刷新间隔(millisecond).
     */
    private static int defaultRefreshInterval = 10000;
    /**
     * 失败定时刷新间隔(millisecond).
     */
    private static int errorRefreshInterval = 60000;
    /**
     * 快速刷新间隔(millisecond), 也是允许设置的最小刷新间隔.
     */
    private static int routeRefreshInterval = 3000;
    /**
     * 轨迹为空的次数计数器.
     */
    private int emptyTrackCount = 0;
    /**
     * 错误返回次数计数器.
     */
    private int errorCount = 0;
    /**
     * 乘客端结果覆盖物集合.
     */
    private sq routeOverlay;
    /**
     * 配置属性参数.
     */
    private RouteOverlayOptions overlayOptions;
    /**
     * 轨迹结果参数实体.
     */
    private sp routeTrack;
    /**
     * 规划驾车路线覆盖物.
     */
    private sk driveRouteLine;
    /**
     * 轨迹路况更新监听.
     */
    private PassengerRouteCallback routeCallback;
    /**
     * 设置的订单请求参数 - 订单类型.
     */
    private int orderType = 0;
    /**
     * 设置的订单请求参数 - 拼车订单用户信息.
     */
    private UserInfo userInfo;
    /**
     * 用户当前的订单状态.
     */
    private int orderState;
    /**
     * 用户当前的位置.
     */
    private LatLng currentLocation;
    /**
     * 订单的起点-创建订单时的起点.
     */
    private LatLng originPoint;
    /**
     * 用户的上车点 - or 拼车订单中用户的上车点.
     */
    private LatLng pickupPoint;
    /**
     * 用户的终点(目的地) - or 拼车订单中用户的终点(目的地).
     */
    private LatLng destinationPoint;
    /**
     * 轨迹的最后一个点, 接驾时作为步行路线的目标点.
     */
    private LatLng lastRoutePoint;
    /**
     * 司机位置更新回调.
     */
    private DriverPositionCallback driverPositionCallback;
    /**
     * 默认开始时间.
     */
    private final String defaultTimeStamp = "19700101000000";
    /**
     * 轨迹开始时间.
     */
    private String trackStartTime = defaultTimeStamp;
    /**
     * 轨迹结束时间.
     */
    private String trackEndTime = defaultTimeStamp;
    /**
     * 其他上下车点 - 拼车单时才存在
     */
    private List<ub> otherPassengerPoints = new ArrayList<ub>();
    /**
     * 最新路况分段数据集合.
     */
    private List<sr> trafficSegments = new ArrayList<sr>();
    private int maxTrafficCount = 200;
    /**
     * 是否在接驾中绘制用户位置至上车点的行走路线.
     */
    private boolean walkRouteLineEnabled = false;
    /**
     * 路线默认信息窗口.
     */
    private SCTXInfoWindow infoWindow;
    /**
     * 是否路线加载失败.
     */
    private boolean routeLoadFailed = false;
    /**
     * 是否输出详细日志.
     */
    private boolean verboseLogging = false;
    /**
     * 是否启用LOG文件输出.
     */
    private boolean loggerEnabled;
    /**
     * LOG文件路径.
     */
    private String loggerFilePath;
    /**
     * 单例对象.
     */
    private static PassengerRouteManager sInstance;
    /**
     * 是否需要快速刷新直至获取到轨迹.
     */
    private boolean fastRefreshPending = false;
    /**
     * 用于存储规划的步行路径点.
     */
    private List<LatLng> walkRoutePoints;
    private List<LatLng> driveRoutePoints;

    /**
     * Created on the constructing thread, so trackRefreshTask runs on that thread's looper, and
     * every scheduling call goes through this one handler.
     */
    private Handler handler = new Handler();

    /**
     * 获取单例对象.
     *
     * @param context 地图上下文
     * @param amap 地图控制器
     * @param options 配置属性参数
     */
    public static PassengerRouteManager getInstance(Context context, AMap amap,
            RouteOverlayOptions options)
    {
        // Lazy and unsynchronized: the first call's context, map and options are kept, and later
        // calls return that instance with their arguments ignored until destroy resets sInstance
        // to null.
        if (sInstance == null)
        {
            sInstance = new PassengerRouteManager(context, amap, options);
        }
        return sInstance;
    }

    /**
     * 设置订单ID和信息.
     *
     * @param orderProperty 当前用户的订单属性参数, 参见 @OrderProperty
     */
    public void setOrderProperty(OrderProperty orderProperty) throws AMapException
    {
        // Delegates with no explicit pickup or destination, so it succeeds only for car-pool
        // orders (type 1), whose points come from UserInfo; any other type reaches the null-pickup
        // check and throws.
        setOrderProperty(orderProperty, null, null);
    }

    /**
     * 设置当前订单属性参数.
     *
     * @param orderProperty 当前用户的订单属性参数, 参见 @OrderProperty
     * @param pickupPoint 当前用户的上车点
     * @param destinationPoint 当前用户的终点(目的地)
     */
    public void setOrderProperty(OrderProperty orderProperty, LatLng pickupPoint,
            LatLng destinationPoint) throws AMapException
    {
        // A null property is ignored without error, leaving all previous order state in place.
        if (orderProperty == null)
        {
            return;
        }
        orderId = orderProperty.getOrderId();
        // The literal string "null" is rejected like an empty ID, and both end in the order ID
        // exception below.
        if (!TextUtils.isEmpty(orderId) && !"null".equals(orderId))
        {
            orderType = orderProperty.getOrderType();
            // Type 1 requires a UserInfo with a user ID and a start point; its start and end
            // points replace the pickupPoint and destinationPoint parameters, and the end point
            // may be null.
            if (orderType == 1)
            { // 拼车订单
                UserInfo info = orderProperty.getUserInfo();
                if (info == null || TextUtils.isEmpty(info.getUserId())
                        || info.getStartPoint() == null)
                {
                    throw new AMapException("请检查是否正确设置用户信息");
                }
                userInfo = info;
                pickupPoint = info.getStartPoint();
                destinationPoint = info.getEndPoint();
            }
            else if (pickupPoint == null)
            {
                // Every order that is not type 1 needs an explicit pickup point.
                throw new AMapException("上车点为空");
            }
        }
        else
        {
            throw new AMapException("订单ID设置有误");
        }
        // The parameters shadow the fields, so the possibly replaced local points are passed on;
        // originPoint is always reset to null on this path.
        setOrderProperty(orderProperty.getOrderId(), null, pickupPoint, destinationPoint);
        if (trackLoader != null)
        {
            // trackLoader is created inside initOverlays during the call above, so the property
            // reaches it only after that setup has run.
            trackLoader.a(orderProperty);
        }
    }

    /**
     * 设置当前订单属性参数.
     *
     * @param orderId 当前用户的订单ID
     * @param originPoint 订单起点
     * @param pickupPoint 当前用户的上车点
     * @param destinationPoint 当前用户的终点(目的地)
     */
    public void setOrderProperty(String orderId, LatLng originPoint, LatLng pickupPoint,
            LatLng destinationPoint) throws AMapException
    {
        // Fields are assigned before validation, so an empty ID still overwrites the stored order
        // before the exception is thrown and initOverlays is skipped.
        this.orderId = orderId;
        this.originPoint = originPoint;
        this.pickupPoint = pickupPoint;
        this.destinationPoint = destinationPoint;
        if (TextUtils.isEmpty(this.orderId))
        {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        try
        {
            // initOverlays already catches its own errors, so this outer catch only prints
            // anything that escapes it, and the call returns normally either way.
            initOverlays();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户当前的订单状态.
     *
     * @param orderState 用户当前的订单状态
     */
    public void setOrderState(int orderState)
    {
        // Stored before the switch so the refresh task, the location listener and onResponse all
        // compare against the new state.
        this.orderState = orderState;
        if (verboseLogging)
        {
            Log.i(logTag, "setOrderState()-->orderState:" + orderState);
        }
        try
        {
            // States 1, 2, 3 and 5 restart polling immediately, state 4 tears everything down, and
            // any other value is only stored.
            switch (this.orderState)
            {
                case 1:
                    if (walkRouteLineEnabled)
                    { // 是否绘制行走路线
                        startLocationUpdates();
                    }
                    // scheduleTrackRefresh removes any pending run and posts one with no delay;
                    // that run happens later on the handler thread, so the 3000 ms interval set
                    // below is in place when it reposts, provided this is called on the same
                    // thread.
                    scheduleTrackRefresh();
                    fastRefreshPending = true; // 快速刷新直至获取到轨迹
                    // onResponse restores the configured interval once a reply yields updated
                    // track points while fastRefreshPending is true.
                    refreshInterval = routeRefreshInterval;
                    break;
                case 2:
                    if (walkRouteLineEnabled)
                    {
                        startLocationUpdates();
                    }
                    if (routeOverlay != null)
                    {
                        // State 2 clears the overlay and the track with the same h() and g() pair
                        // that updateOrderTrack uses when a reply has f equal to 0.
                        routeOverlay.h();
                    }
                    if (routeTrack != null)
                    {
                        routeTrack.g();
                    }
                    scheduleTrackRefresh();
                    break;
                case 3:
                    // Location updates stop here; state 5 starts them again, but the listener
                    // ignores fixes once orderState is above 2.
                    stopLocationUpdates();
                    if (routeOverlay != null)
                    {
                        routeOverlay.g();
                    }
                    scheduleTrackRefresh();
                    fastRefreshPending = true; // 快速刷新直至获取到轨迹
                    refreshInterval = routeRefreshInterval;
                    // routeTrack receives the new state after the run is posted, which still
                    // happens before that run executes on the handler thread.
                    routeTrack.b(orderState);
                    break;
                case 4:
                    stopLocationUpdates();
                    // destroy cancels polling, releases the overlays and clears the singleton, so
                    // a new manager must be obtained from getInstance afterwards.
                    destroy();
                    break;
                case 5:
                    if (walkRouteLineEnabled)
                    {
                        startLocationUpdates();
                    }
                    scheduleTrackRefresh();
                    break;
                default:
                    break;
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    private void startLocationUpdates()
    {
        // Registers locationListener and then calls a(); stopLocationUpdates mirrors this with
        // b(locationListener) and b(), and destroy calls c() on the same object.
        sh.a(appContext).a(locationListener);
        sh.a(appContext).a();
    }

    private void stopLocationUpdates()
    {
        sh.a(appContext).b(locationListener);
        sh.a(appContext).b();
    }

    private void scheduleTrackRefresh()
    {
        if (handler != null)
        {
            // Removing first keeps a single trackRefreshTask chain queued, since each run reposts
            // itself.
            handler.removeCallbacks(trackRefreshTask);
            handler.postDelayed(trackRefreshTask, 0);
        }
    }

    /**
     * 设置乘客端路径叠加层回调-结果返回则为向页面传递信息.
     */
    public void setPassengerOverlayRouteCallback(PassengerRouteCallback callback)
    {
        // The callback may be replaced or cleared at any time; every use checks it for null first.
        this.routeCallback = callback;
    }

    /**
     * 初始化轨迹覆盖物.
     */
    private void initOverlays()
    {
        try
        {
            // The loader and its listener survive repeated setOrderProperty calls: only the first
            // call creates them, and the listener is registered again each time.
            if (trackLoader == null)
            { // 首先初始化各类对象
                this.trackLoader = new sv(appContext);
            }
            if (trackResponseListener == null)
            {
                trackResponseListener = new TrackResponseListener();
            }
            this.trackLoader.a(trackResponseListener);
            // A later order reuses the existing overlay and only passes the new pickup and
            // destination to its b() and c().
            if (routeOverlay == null)
            {
                routeOverlay = new sq(appContext, map, overlayOptions, pickupPoint,
                        destinationPoint);
            }
            else
            {
                routeOverlay.b(pickupPoint);
                routeOverlay.c(destinationPoint);
            }
            boolean hasInfoAdapter =
                    overlayOptions != null && overlayOptions.getInfoWindowAdapter() != null;
            // An adapter from RouteOverlayOptions takes precedence; otherwise one
            // RouteInfoWindowAdapter is created and reused, and it lazily builds the
            // SCTXInfoWindow that updateInfoWindow and drawDriveRoute write to.
            if (hasInfoAdapter)
            { //使用用户自定义的信息窗
                this.map.setInfoWindowAdapter(overlayOptions.getInfoWindowAdapter());
            }
            else
            { //使用默认的信息窗
                if (infoWindowAdapter == null)
                {
                    infoWindowAdapter = new RouteInfoWindowAdapter();
                }
                this.map.setInfoWindowAdapter(infoWindowAdapter);
            }
            // Only a positive option value overrides refreshInterval, so 0 keeps the current
            // value: 10000 ms by default, or whatever setRefreshTrackInterval set.
            int interval = overlayOptions.getIntervalRefreshDriverPosition();
            if (interval > 0)
            {
                this.refreshInterval = interval;
            }
            // setLoggerEnable must be called before setOrderProperty for loggerFilePath to be set,
            // because loadRouteTrack passes that path on every request.
            if (loggerEnabled)
            { // 是否需要LOG文件
                loggerFilePath = qu.a() + "/sctx_passenger.txt";
                qu.a(loggerFilePath, orderId, true);
            }
        }
        catch (Throwable e)
        {
            pa.c(e, getClass().getSimpleName(), "init");
        }
    }

    /**
     * 加载轨迹线路.
     */
    private synchronized void loadRouteTrack()
    {
        try
        {
            // Skipped until an order ID is set and initOverlays has created trackLoader.
            if (trackLoader != null && !TextUtils.isEmpty(orderId))
            { // 请求线路参数
                // Blank or "null" times fall back to defaultTimeStamp, so every request carries
                // both time values.
                if (TextUtils.isEmpty(trackStartTime) || "null".equals(trackStartTime))
                {
                    trackStartTime = defaultTimeStamp;
                }
                if (TextUtils.isEmpty(trackEndTime) || "null".equals(trackEndTime))
                {
                    trackEndTime = defaultTimeStamp;
                }
                // routeTrack.i() is read here; the constructor creates routeTrack, and onResponse
                // recreates it whenever it is null.
                up request =
                        new up(orderId, trackStartTime, trackEndTime, routeTrack.i());
                if (userInfo != null)
                {
                    // Only car-pool orders set userInfo, so only they add a user ID to the
                    // request.
                    request.a(userInfo.getUserId());
                }
                trackLoader.a(request, loggerEnabled, loggerFilePath);
            }
        }
        catch (Throwable e)
        {
            pa.c(e, getClass().getSimpleName(), "getRouteTrack");
        }
    }

    /**
     * 更新司机位置.
     * 以订单请求返回的位置为准.
     */
    private boolean updateDriverPosition(ut result)
    {
        // A blank or "null" reply time keeps the previous values; otherwise the text is kept and
        // tb.c of it becomes lastUpdateTimeMillis.
        if (!TextUtils.isEmpty(result.l) && !"null".equals(result.l))
        {
            lastUpdateTimeText = result.l;
            lastUpdateTimeMillis = tb.c(lastUpdateTimeText);
        }
        LatLng point = routeTrack.d();
        // The reply position a is used when tb.b returns false for it against routeTrack.d(), or
        // when result.a() differs from routeTrack.e(); otherwise the position counts as unchanged.
        if (!tb.b(routeTrack.d(), result.a) || (result.a() != routeTrack.e()))
        { // 与当前轨迹不一致时使用返回的位置
            point = result.a;
        }
        else
        {
            // Values below 1000 are replaced by the current time, so the first unchanged reply
            // after that always returns false.
            if (lastUpdateTimeMillis < 1000)
            {
                lastUpdateTimeMillis = System.currentTimeMillis();
            }
            // An unchanged position is ignored for up to 120000 ms (2*60*1000) after
            // lastUpdateTimeMillis: 90 s later returns false, and 150 s later falls through.
            if (System.currentTimeMillis() - lastUpdateTimeMillis <= 2 * 60 * 1000)
            {
                return false;
            }
            // 位置超过2分钟未变化时, 从回调获取司机位置
            if (driverPositionCallback != null)
            {
                // Without a DriverPositionCallback the point stays routeTrack.d(), yet the method
                // still returns true and the track is redrawn.
                point = driverPositionCallback.getDriverPosition();
            }
        }
        routeTrack.a(point);
        return true;
    }

    /**
     * 订单服务属性变更.
     */
    private boolean updateOrderTrack(ut result)
    {
        boolean updated = false;
        // The reply's status is copied before the f check, so routeTrack holds it even when the
        // track is cleared.
        routeTrack.b(result.c());
        if (result.f == 0)
        { // 等于0时清除轨迹, 不再更新.
            routeTrack.g();
            if (routeOverlay != null)
            {
                routeOverlay.h();
            }
            return false;
        }
        // At least two points are required; a shorter list leaves routeTrack's points as they were
        // and returns false.
        if (result.c != null && result.c.size() > 1)
        { // 轨迹点有效.
            // isContinuousTrack also stores the reply's start and end times, which the next
            // loadRouteTrack sends.
            boolean isContinuous = isContinuousTrack(result);
            if (isContinuous)
            { // 进来的是连续轨迹.
                // A real track supersedes any RouteSearch fallback, so the drive line is removed
                // before the new points are applied.
                clearDriveRoute();
                if (orderType == 1)
                { // 拼车单子更新多路径覆盖物信息.
                    List<UserInfo> passengers = result.e;
                    // A missing or empty passenger list leaves the car-pool route untouched, yet
                    // updated still becomes true.
                    if (passengers != null && passengers.size() > 0)
                    {
                        updatePassengerRoutes(result, passengers);
                    }
                }
                else
                {
                    updateTrackPoints(result);
                }
                updated = true;
            }
        }
        return updated;
    }

    /**
     * 更新轨迹点.
     */
    private void updateTrackPoints(ut result)
    {
        int orderStatus = result.c();
        // For a status of zero or below, the points are shown only in state 3 or when a
        // destination is set; otherwise routeTrack receives an empty list.
        if (orderStatus <= 0)
        {
            if (orderState == 3 || destinationPoint != null)
            {
                routeTrack.a(result.c);
                if (orderState == 3)
                { // 送驾中同时更新附加的轨迹点
                    if (result.d != null && result.d.size() > 0)
                    {
                        routeTrack.b(result.d);
                    }
                }
            }
            else
            {
                routeTrack.a(new ArrayList<LatLng>());
            }
        }
        else
        { // 更新实际行程轨迹.
            routeTrack.a(result.c);
            if (orderState == 1)
            { // 接驾时保存轨迹的最后一个点，用作步行路线的目标点.
                // updateOrderTrack has already checked that the list holds more than one point, so
                // size - 1 is a valid index.
                int size = result.c.size();
                lastRoutePoint = result.c.get(size - 1);
            }
            if (orderState == 3)
            { // 送驾中同时更新附加的轨迹点
                if (result.d != null && result.d.size() > 0)
                {
                    routeTrack.b(result.d);
                }
            }
        }
    }

    /**
     * 设置或更新多路径点.
     */
    private void updatePassengerRoutes(ut result, List<UserInfo> passengers)
    {
        // exists records whether the reply contains the current passenger; if it does not, the
        // track and the overlay are cleared at the end.
        boolean exists = false;
        if (otherPassengerPoints == null)
        {
            otherPassengerPoints = new ArrayList<ub>();
        }
        for (UserInfo info : passengers)
        {
            // Matched by user ID; userInfo is non-null here because this path runs only for type 1
            // orders, which setOrderProperty accepts only with a valid UserInfo.
            if (info.getUserId().equals(userInfo.getUserId()))
            { // 当前乘客信息更新
                exists = true;
                int startIndex = info.getStartWayPointIndex();
                userInfo.setStartWayPointIndex(startIndex);
                int endIndex = info.getEndWayPointIndex();
                userInfo.setEndWayPointIndex(endIndex);
                userInfo.setOrderStatus(info.getOrderStatus());
                // tb.a gets the shared point list, the refreshed userInfo indices and orderState;
                // a null result leaves routeTrack unchanged.
                List<LatLng> routePoints =
                        tb.a(result.c, userInfo, orderState);
                if (routePoints != null)
                {
                    routeTrack.a(routePoints);
                    int len = routePoints.size();
                    // lastRoutePoint is set only when there are at least two points and the status
                    // is 1, and locationListener uses it as the walking target.
                    if (len > 1 && userInfo.getOrderStatus() == 1)
                    { // 待接驾时保存轨迹的最后一个点
                        lastRoutePoint = routePoints.get(len - 1);
                    }
                }
                break;
            }
        }
        // The list is rebuilt on every reply, so a point whose index is no longer below the
        // cut-off drops out.
        otherPassengerPoints.clear();
        // 收集其他乘客在当前乘客之前的上下车点
        List<LatLng> mainPoints = result.c;
        for (UserInfo info : passengers)
        {
            boolean isCurrentUser = info.getUserId().equals(userInfo.getUserId());
            if (!isCurrentUser)
            {
                // The cut-off is this passenger's start index in state 1 and the end index
                // otherwise; with cut-off 5, another rider with start 3 and end 8 adds only the
                // start (type 0), and index 0 is never taken.
                int curIndex = orderState == 1 ? userInfo.getStartWayPointIndex()
                        : userInfo.getEndWayPointIndex();
                int index = info.getStartWayPointIndex();
                if (index > 0 && index < curIndex)
                { // 发现有效位置
                    otherPassengerPoints.add(new ub(0, info.getUserId(),
                            mainPoints.get(index), index));
                }
                index = info.getEndWayPointIndex();
                if (index > 0 && index < curIndex)
                { // 发现有效位置
                    otherPassengerPoints.add(new ub(1, info.getUserId(),
                            mainPoints.get(index), index));
                }
            }
        }
        // A reply without this passenger clears the overlay and the track; otherwise the collected
        // points are handed to the overlay's c().
        if (!exists)
        {
            if (routeOverlay != null)
            { // 清空之前的多标记点覆盖物
                routeOverlay.h();
            }
            routeTrack.g();
        }
        else if (routeOverlay != null)
        {
            routeOverlay.c(otherPassengerPoints);
        }
    }

    /**
     * 状态发生了变化.
     */
    private void handleStatusMismatch(ut result)
    {
        // The track is emptied and then set to the reply's position and status, so only the car
        // remains until the states agree again.
        routeTrack.a(new ArrayList<LatLng>());
        routeTrack.a(result.a);
        routeTrack.b(result.c());
        if (routeOverlay != null)
        {
            routeOverlay.h();
            routeOverlay.a(routeTrack, false, false);
        }
        // f and g are zeroed on the reply itself, so onRouteStatusChange below reports 0 for both
        // values.
        result.f = 0;
        result.g = 0;
        if (routeCallback != null)
        {
            routeCallback.onError(2003, SCTXConfig.getErrorDetail(2003));
            // Car-pool orders report the passenger's own status, and normal orders report the
            // reply's status.
            routeCallback.onRouteStatusChange(
                    userInfo != null ? userInfo.getOrderStatus() : result.c(), 0, 0, result.f,
                    result.g);
            if (result.a != null)
            {
                routeCallback.onDriverPositionChange(result.a);
            }
        }
    }

    /**
     * 处理轨迹错误.
     */
    private boolean handleTrackError(int responseType, int errorCode)
    {
        // Only responseType 10001 together with errorCode 2001 counts as a track error; every
        // other pair returns true and continues in onResponse.
        boolean isTrackError =
                responseType == 10001
                        && errorCode == 2001;
        if (isTrackError)
        {
            // Successful replies do not reset counts below 10; onResponse resets the count only
            // after it reaches 10. From the 10th such error on, polling slows to 60000 ms and
            // onError(2001) fires on each further error.
            errorCount++;
            if (errorCount >= 10)
            {
                refreshInterval = errorRefreshInterval;
                if (routeCallback != null)
                {
                    routeCallback.onError(2001,
                            SCTXConfig.getErrorDetail(2001));
                }
            }
        }
        return !isTrackError;
    }

    /**
     * 判断是否是连续轨迹.
     */
    private boolean isContinuousTrack(ut result)
    {
        // Blank or "null" reply times keep the stored start and end times, and m falls back to
        // defaultTimeStamp.
        boolean continuous = true;
        if (!TextUtils.isEmpty(result.h) && !"null".equals(result.h))
        {
            trackStartTime = result.h;
        }
        if (!TextUtils.isEmpty(result.k) && !"null".equals(result.k))
        {
            trackEndTime = result.k;
        }
        String timestamp = defaultTimeStamp;
        if (!TextUtils.isEmpty(result.m) && !"null".equals(result.m))
        {
            timestamp = result.m;
        }
        // The strings are compared as numbers: start 100 with m 200 gives false, and equal values
        // give true. A non-numeric string throws NumberFormatException, which the catch in
        // onResponse absorbs.
        if (Double.parseDouble(trackStartTime) < Double.parseDouble(timestamp))
        { // 开始时间早于返回的时间戳时不连续
            continuous = false;
        }
        return continuous;
    }

    /**
     * 更新信息窗显示的距离和时间.
     */
    private void updateInfoWindow(ut result)
    {
        // The overlay's d(), the object getCarMarker returns, must exist; without it nothing is
        // shown.
        if (routeOverlay == null || routeOverlay.d() == null)
        { // 尚未初始化车辆标记点
            return;
        }
        // Both f and g must be nonzero, and g is divided by 60 before it reaches the info window,
        // so 300 becomes 5.
        if (!(result.f == 0 || result.g == 0))
        {
            if (infoWindow != null)
            {
                infoWindow.updateInfo(result.f, result.g / 60, 0);
            }
            // States 1 and 3 open the window on getCarMarker's object; other states open it on the
            // d() of the overlay's j() result when that result exists.
            boolean updated = orderState == 1 || orderState == 3;
            if (updated)
            { // 接驾或送驾中在车辆标记上显示信息窗
                routeOverlay.d().showInfoWindow();
            }
            else
            {
                sl calculateEnd = routeOverlay.j();
                if (calculateEnd != null)
                {
                    calculateEnd.d().showInfoWindow();
                }
            }
        }
    }

    /**
     * 处理交通态势结果.
     */
    private void updateTrafficSegments(ut result)
    {
        try
        {
            // A blank or "null" j skips the update and keeps the previous segments; the string
            // parsed below comes from d().
            if (TextUtils.isEmpty(result.j) || "null".equals(result.j))
            {
                return;
            }
            sr segment;
            String[] items = result.d().split(";");
            // Each "end-value" item becomes a segment from the previous end to this end, so
            // "12-1;30-2" yields (0,12,1) and (12,30,2); an item without exactly one dash is
            // skipped and does not move the start.
            int splitSize = items.length, startIndex = 0, endIndex;
            trafficSegments.clear();
            for (int x = 0; x < splitSize; x++)
            {
                String[] temp = items[x].split("-");
                if (temp.length == 2)
                {
                    // A non-numeric part throws and is logged by the catch, and any segments
                    // already added stay in trafficSegments without reaching routeTrack or the
                    // overlay.
                    endIndex = Integer.valueOf(temp[0]);
                    segment = new sr(startIndex, Integer.valueOf(temp[0]),
                            Integer.valueOf(temp[1]));
                    trafficSegments.add(segment);
                    startIndex = endIndex;
                }
            }
            // An empty parse leaves routeTrack and the overlay with their earlier segments.
            if (trafficSegments.size() > 0)
            {
                routeTrack.c(trafficSegments);
                routeOverlay.a(trafficSegments);
            }
        }
        catch (Throwable e)
        {
            pa.c(e, getClass().getSimpleName(), "handleTrafficResult");
        }
    }

    /**
     * 显示路线到路线覆盖物中.
     */
    private synchronized void showRouteTrack(sp result, boolean updated)
    {
        boolean willZoomTo = false;
        // Zooming is always off here; updated comes from onResponse, where it is true only when
        // updateOrderTrack applied new points, and the refresh task passes false.
        routeOverlay.a(result, updated, willZoomTo);
    }

    /**
     * 停止定时刷新路线信息.
     */
    private void cancelTrackRefresh()
    {
        try
        {
            if (handler != null)
            {
                // Only pending runs are removed; state changes restart polling through
                // scheduleTrackRefresh.
                handler.removeCallbacks(trackRefreshTask);
            }
        }
        catch (Throwable e)
        {
            pa.c(e, getClass().getSimpleName(), "cancelLoadRouteTrackTimer");
        }
    }

    /**
     * 处理路线加载失败.
     */
    private void onRouteLoadFailed()
    {
        // Reached from onResponse once emptyTrackCount reaches 10; the flag makes each later
        // trackRefreshTask run call refreshRoute until clearDriveRoute resets it.
        if (routeCallback != null)
        {
            routeCallback.onError(1002,
                    SCTXConfig.getErrorDetail(1002));
        }
        routeLoadFailed = true;
    }

    /**
     * 重置路线加载失败标记.
     */
    private void clearRouteLoadFailed()
    {
        // Only clearDriveRoute calls this, and only after a fallback drive route was drawn.
        routeLoadFailed = false;
    }

    /**
     * 获取起点标记. 必须保证在setOrderProperty完成之后
     *
     * @return 起点标记 Marker
     */
    public Marker getStartPointMarker()
    {
        // Null until setOrderProperty has created the overlay, and null again after destroy.
        if (routeOverlay != null)
        {
            return routeOverlay.e();
        }
        return null;
    }

    /**
     * 获取终点标记. 必须保证在setOrderProperty完成之后
     *
     * @return 终点标记 Marker
     */
    public Marker getEndPointMarker()
    {
        // Same lifetime as getStartPointMarker: null before setOrderProperty and after destroy.
        if (routeOverlay != null)
        {
            return routeOverlay.f();
        }
        return null;
    }

    /**
     * 获取车的标记. 必须保证在setOrderProperty完成之后
     *
     * @return 车的标记 Marker
     */
    public BasePointOverlay getCarMarker()
    {
        // Returns the same object that updateInfoWindow and drawDriveRoute open the info window
        // on.
        if (routeOverlay != null)
        {
            return routeOverlay.d();
        }
        return null;
    }

    /**
     * 缩放地图以显示整个路线的范围.
     * 必须保证在setOrderProperty之后
     */
    public void zoomToSpan()
    {
        // Has no effect before setOrderProperty or after destroy.
        if (routeOverlay != null)
        {
            routeOverlay.b();
        }
    }

    /**
     * 清除轨迹覆盖物, 释放资源.
     */
    public void destroy()
    {
        try
        {
            // The overlay is released while map is still set; then c() is called on the location
            // object and polling is cancelled before the track, the options and the loader are
            // dropped, and sInstance is cleared so getInstance builds a fresh manager.
            if (map != null && routeOverlay != null)
            { // 清除历史覆盖物数据
                routeOverlay.c();
                routeOverlay = null;
            }
            sh.a(appContext).c();
            cancelTrackRefresh();
            this.routeTrack = null;
            this.overlayOptions = null;
            if (trafficSegments != null)
            {
                trafficSegments.clear();
            }
            trafficSegments = null;
            if (trackLoader != null)
            {
                trackLoader.a();
                trackLoader = null;
            }
            sInstance = null;
            // The callbacks are dropped so no further onError, status or position events reach the
            // caller.
            this.routeCallback = null;
            this.driverPositionCallback = null;
            this.appContext = null;
        }
        catch (Throwable e)
        {
            pa.c(e, getClass().getSimpleName(), "destroy");
        }
    }

    /**
     * Handles each reply in order: error filter, track and position update, drawing, info window,
     * traffic, then callbacks; any Throwable goes to pa.c so nothing propagates out of onResponse.
     */
    private class TrackResponseListener implements sv.a_2
    {
        @Override
        public void onResponse(ut result, int responseType, int errorCode, String errorMsg)
        {
            try
            { // 1.处理结果
                boolean canHandleTrack = handleTrackError(responseType, errorCode);
                if (!canHandleTrack)
                {
                    return;
                }
                // 错误次数达到上限后恢复正常刷新间隔
                if (errorCount >= 10)
                {
                    errorCount = 0;
                    // Restores the interval from overlayOptions, or 10000 ms when the options are
                    // null.
                    int interval = overlayOptions == null ? defaultRefreshInterval
                            : overlayOptions.getIntervalRefreshDriverPosition();
                    refreshInterval = interval;
                }
                if (routeTrack == null)
                {
                    // Recreated after destroy has nulled it, so later replies still have a track
                    // to write into.
                    routeTrack = new sp();
                }
                if (verboseLogging)
                {
                    Log.i(logTag, "onResponse()-->" + result.toString());
                }
                // A nonzero errorCode skips all drawing and reaches only the final onError call.
                if (errorCode == 0 && result != null)
                {
                    boolean updated;
                    int statusCode = result.n;
                    // Only status 20001 can bring new track points; any other status only counts
                    // empty tracks and may move the car.
                    if (statusCode == 20001)
                    { // 成功从服务获取到了结果, 检测订单状态
                        // Normal orders compare states before the update; car-pool orders compare
                        // after updateOrderTrack has refreshed userInfo's status.
                        if (orderType == 0 && result.c() != orderState)
                        { // 普通订单
                            if (verboseLogging)
                            {
                                Log.i(logTag, "onResponse(普通订单):result.getOrderStatus()="
                                        + result.c() + ",mOrderState->" + orderState);
                            }
                            handleStatusMismatch(result);
                            return;
                        }
                        updated = updateOrderTrack(result);
                        if (orderType == 1 && (userInfo != null
                                && userInfo.getOrderStatus() != orderState))
                        { // 拼车订单 - 检测订单状态，乘客订单状态改动需要更新轨迹
                            if (verboseLogging)
                            {
                                Log.i(logTag, "onResponse(拼车订单):mUserInfo.getOrderStatus()="
                                        + userInfo.getOrderStatus() + ",mOrderState->"
                                        + orderState);
                            }
                            handleStatusMismatch(result);
                            return;
                        }
                    }
                    else
                    { // 接驾或送驾中仍无轨迹时计数
                        // Counted only in states 1 and 3 while routeTrack has no points;
                        // refreshRoute and clearDriveRoute reset the count.
                        if ((routeTrack.a() == null || routeTrack.a().size() == 0)
                                && ((orderState == 1) || (orderState == 3)))
                        {
                            emptyTrackCount++;
                        }
                        updated = false;
                    }
                    // Evaluated for every reply that gets this far; when neither the track nor the
                    // position changed, nothing is drawn or reported.
                    boolean isPositionUpdated = updateDriverPosition(result);
                    if (!updated && !isPositionUpdated)
                    {
                        return;
                    }
                    // 2. 显示轨迹
                    routeTrack.a(result.b);
                    // Status 2 clears routeTrack with g() after b is applied, as setOrderState
                    // does on entering state 2.
                    if (result.c() == 2)
                    {
                        routeTrack.g();
                    }
                    // Checked after the early return, so the fallback starts only on a reply that
                    // changed the track or the position.
                    if (emptyTrackCount >= 10)
                    { // 连续多次无轨迹，则认为发生错误，需要通知界面.
                        onRouteLoadFailed();
                    }
                    showRouteTrack(routeTrack, updated);

                    // 快速刷新时，拿到有效轨迹后恢复正常刷新间隔
                    if (fastRefreshPending && updated)
                    {
                        // Fast polling ends only when updated is true; a change to the position
                        // alone keeps the 3000 ms interval.
                        int interval = overlayOptions == null ? defaultRefreshInterval
                                : overlayOptions.getIntervalRefreshDriverPosition();
                        refreshInterval = interval;
                        fastRefreshPending = false;
                    }
                    // 3.更新信息窗显示的距离和时间
                    updateInfoWindow(result);
                    // Traffic is parsed only when the reply's status is 1 or 3.
                    if (result.c() == 1 || result.c() == 3)
                    {
                        // 4.更新路况
                        updateTrafficSegments(result);
                    }
                    // 5.乘客端轨迹回调监听
                    if (routeCallback != null)
                    {
                        // Reports the manager's orderState rather than the reply's, with f and g
                        // as disToEnd and durationToEnd; the two estimate arguments are always 0.
                        routeCallback.onRouteStatusChange(PassengerRouteManager.this.orderState,
                                0, 0, result.f, result.g);
                        if (result.a != null)
                        {
                            routeCallback.onDriverPositionChange(result.a);
                        }
                    }
                }
                if (routeCallback != null)
                { // 6.后置错误处理
                    // Reached after drawing and also for replies with a nonzero errorCode, passing
                    // the raw code and message; the early returns above skip it.
                    routeCallback.onError(errorCode, errorMsg);
                }
            }
            catch (Throwable e)
            {
                pa.c(e, getClass().getSimpleName(), "onResponse");
            }
        }
    }

    /**
     * 默认信息窗适配器.
     */
    private AMap.ImageInfoWindowAdapter infoWindowAdapter = null;

    private class RouteInfoWindowAdapter implements AMap.ImageInfoWindowAdapter
    {
        @Override
        public View getInfoWindow(Marker marker)
        {
            // One SCTXInfoWindow is created lazily and returned for every marker; updateInfoWindow
            // and drawDriveRoute write into it only after this has run.
            if (PassengerRouteManager.this.infoWindow == null)
            {
                PassengerRouteManager.this.infoWindow =
                        new SCTXInfoWindow(appContext);
            }
            return PassengerRouteManager.this.infoWindow;
        }

        @Override
        public View getInfoContents(Marker marker)
        {
            return null;
        }

        @Override
        public long getInfoWindowUpdateTime()
        {
            return 0;
        }
    }

    /**
     * Queried on each poll in state 5 and when a position has been unchanged for more than two
     * minutes; the refresh task ignores a null result, while updateDriverPosition stores it.
     */
    public interface DriverPositionCallback
    {
        /**
         * 司机位置更正回调
         *
         */
        LatLng getDriverPosition();
    }

    /**
     * Compared with System.currentTimeMillis in updateDriverPosition; it stays 0 until a reply
     * time is parsed or an unchanged position is first seen.
     */
    private long lastUpdateTimeMillis;
    private String lastUpdateTimeText;

    /**
     * 位置变换监听器.
     */
    private sh.a_2 locationListener = new sh.a_2()
    {
        // Starts at 0, so the first fix after lastRoutePoint is known triggers a request at once.
        public long lastLocationRequestTime;

        @Override
        public void a(Location location)
        {
            // Fixes are ignored without a pickup point and in any state above 2.
            if (pickupPoint == null || orderState > 2)
            {
                return;
            }
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (lastRoutePoint != null)
            { // 更新位置过于频繁, 60s调用一次
                if (System.currentTimeMillis() - lastLocationRequestTime > 60000)
                {
                    // The target is lastRoutePoint, the end of the driver's track; pickupPoint is
                    // used only by the straight-line fallback.
                    requestRoute(currentLocation, lastRoutePoint, false);
                    lastLocationRequestTime = System.currentTimeMillis();
                }
            }
        }
    };

    private void requestRoute(LatLng fromPoint, LatLng toPoint, boolean isDrive)
    {
        // Skipped when either end is missing; a new RouteSearch and listener are built for every
        // request.
        if (fromPoint == null || toPoint == null)
        {
            return;
        }
        RouteSearch routeSearch = new RouteSearch(appContext);
        RouteSearch.FromAndTo fromAndTo =
                new RouteSearch.FromAndTo(new LatLonPoint(fromPoint.latitude, fromPoint.longitude),
                        new LatLonPoint(toPoint.latitude, toPoint.longitude));
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener()
        {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i)
            {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int code)
            {
                // Only code 1000 draws; any other code leaves the previous drive line in place.
                if (code == 1000)
                {
                    drawDriveRoute(driveRouteResult);
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int code)
            {
                if (code == 1000)
                {
                    drawWalkRoute(walkRouteResult);
                }
                else
                {    // 失败默认绘制直线路线
                    drawWalkLine();
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i)
            {
            }
        });
        if (isDrive)
        {
            RouteSearch.DriveRouteQuery query =
                    new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
            // Drive queries come only from refreshRoute, and walk queries only from the location
            // listener.
            routeSearch.a(query);// 请求驾车路线
        }
        else
        {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
            routeSearch.a(query);// 请求步行路线
        }
    }

    /**
     * 直接绘制当前位置至上车点的行走直线.
     */
    private void drawWalkLine()
    {
        // Fallback when a walk search fails or finds no path: a two-point line from
        // currentLocation to pickupPoint, reusing walkRoutePoints.
        if (currentLocation == null || pickupPoint == null)
        {
            return;
        }
        if (routeOverlay != null)
        {
            if (walkRoutePoints == null)
            {
                walkRoutePoints = new ArrayList<LatLng>();
            }
            walkRoutePoints.clear();
            walkRoutePoints.add(currentLocation);
            walkRoutePoints.add(pickupPoint);
            routeOverlay.b(walkRoutePoints);
        }
    }

    /**
     * Set by drawDriveRoute and cleared by clearDriveRoute; it decides whether a real track must
     * first remove the fallback.
     */
    boolean driveRouteShown = false;

    private void drawDriveRoute(DriveRouteResult driveRouteResult)
    {
        driveRouteShown = true;
        // Only the first path of the result is used.
        List<DriveStep> steps = ((DrivePath) driveRouteResult.a().get(0)).a();
        if (driveRoutePoints == null)
        {
            driveRoutePoints = new ArrayList<LatLng>();
        }
        driveRoutePoints.clear();
        // Totals over all steps feed the info window; d() values of 300 and 420 sum to 720, which
        // is shown as 12 after division by 60.
        float disatance = 0;
        float duration = 0;
        for (DriveStep step : steps)
        {
            List<LatLonPoint> points = step.e();
            disatance += step.c();
            duration += step.d();
            for (LatLonPoint kp : points)
            {
                LatLng value = toLatLng(kp);
                driveRoutePoints.add(value);
            }
        }
        // The window is updated only when the overlay's d() exists and both totals are nonzero.
        if (routeOverlay.d() != null)
        {
            if (disatance != 0 && duration != 0)
            {
                routeOverlay.d().showInfoWindow();
                if (infoWindow != null)
                {
                    infoWindow.updateInfo(disatance, (long) (duration / 60.0), 0);
                }
                routeOverlay.d().showInfoWindow();
            }
        }
        // Built once from routeTrack.d() to destinationPoint and then reused with new points;
        // clearDriveRoute removes it and sets it back to null.
        if (driveRouteLine == null)
        { // 尚未创建时新建规划路线覆盖物
            if (routeTrack != null)
            {
                driveRouteLine =
                        new sk(map, routeTrack.d(), destinationPoint,
                                overlayOptions);
            }
        }
        driveRouteLine.a(driveRoutePoints);
    }

    // 绘制步行路线，无路线时绘制直线.
    private void drawWalkRoute(WalkRouteResult walkRouteResult)
    {
        // A null result or an empty path list falls back to the straight line.
        if (walkRouteResult == null || walkRouteResult.a().size() == 0)
        {
            drawWalkLine();
        }
        else
        {
            // The steps of the first path are flattened in order into walkRoutePoints.
            WalkPath walkPath = (WalkPath) walkRouteResult.a().get(0);
            List<WalkStep> steps = walkPath.a();
            if (walkRoutePoints == null)
            {
                walkRoutePoints = new ArrayList<LatLng>();
            }
            walkRoutePoints.clear();
            for (WalkStep step : steps)
            {
                List<LatLonPoint> points = step.a();
                for (LatLonPoint kp : points)
                {
                    LatLng value = toLatLng(kp);
                    walkRoutePoints.add(value);
                }
            }
            if (routeOverlay != null)
            {
                routeOverlay.b(walkRoutePoints);
            }
        }
    }

    /**
     * 清除规划驾车路线
     */
    private void clearDriveRoute()
    {
        // Runs only after a fallback was drawn, and it resets emptyTrackCount, routeLoadFailed,
        // driveRouteLine and driveRouteShown together, so another fallback needs ten more empty
        // replies.
        if (driveRouteShown)
        {
            if (routeCallback != null)
            {
                routeCallback.onError(1003,
                        SCTXConfig.getErrorDetail(1003));
            }
            routeOverlay.h();
            emptyTrackCount = 0;
            clearRouteLoadFailed();
            if (driveRouteLine != null)
            {
                driveRouteLine.b();
            }
            driveRouteLine = null;
            driveRouteShown = false;
            routeOverlay.a(true);
        }
    }

    private LatLng toLatLng(LatLonPoint point)
    {
        // LatLng takes latitude first, so b() is passed as latitude and a() as longitude.
        return new LatLng(point.b(), point.a());
    }

    /**
     * A self-rescheduling poll on handler that keeps running until removeCallbacks; an exception
     * before the repost ends the chain until the next scheduleTrackRefresh.
     */
    private Runnable trackRefreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                // State 5 sends no request: the callback's position replaces the track, and a
                // missing callback or null position simply waits for the next run.
                if (orderState == 5)
                {
                    if (driverPositionCallback != null)
                    {
                        LatLng latLng = driverPositionCallback.getDriverPosition();
                        if (latLng != null)
                        {
                            routeTrack.g();
                            routeTrack.a(latLng);
                            if (routeOverlay != null)
                            {
                                showRouteTrack(routeTrack, false);
                            }
                        }
                    }
                }
                else
                {
                    // loadRouteTrack only sends the request and the reply arrives through
                    // TrackResponseListener, so the flag checked next reflects earlier replies.
                    loadRouteTrack();
                    if (routeLoadFailed)
                    { // 失败的情况下，改为请求规划路线
                        if (routeTrack != null)
                        {
                            // The fallback targets pickupPoint in state 1 and destinationPoint in
                            // state 3; other states do nothing here.
                            if (orderState == 1)
                            {
                                refreshRoute(routeTrack.d(), pickupPoint);
                            }
                            if (orderState == 3)
                            {
                                refreshRoute(routeTrack.d(), destinationPoint);
                            }
                        }
                    }
                }
                if (handler != null)
                {
                    // refreshInterval is read at each repost, so a changed interval applies after
                    // the current wait.
                    handler.postDelayed(this, refreshInterval);
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    };

    private void refreshRoute(LatLng fromPoint, LatLng toPoint)
    {
        // After this reset ten more empty replies are needed before onRouteLoadFailed runs again;
        // routeLoadFailed itself stays set.
        emptyTrackCount = 0;
        if (routeOverlay != null && routeTrack != null)
        {
            // Passes errorRefreshInterval (60000) to the overlay's c() and redraws with the second
            // argument true.
            routeOverlay.c(errorRefreshInterval);
            routeOverlay.a(routeTrack, true, false);
        }
        // While the flag stays set and routeTrack has no points, every poll sends a new drive
        // query; once points exist the fallback is cleared instead.
        if (routeTrack != null
                && (routeTrack.a() == null || routeTrack.a().size() == 0))
        {
            requestRoute(fromPoint, toPoint, true);
        }
        else
        {
            clearDriveRoute();
        }
    }

    /**
     * 构造函数.
     *
     * @param context 地图上下文
     * @param amap 地图控制器
     * @param opt 覆盖物属性配置参数
     */
    public PassengerRouteManager(Context context, AMap amap, RouteOverlayOptions opt)
    {
        // Keeping the application context instead of the caller's keeps the static singleton from
        // holding an Activity.
        if (context != null)
        {
            this.appContext = context.getApplicationContext();
        }
        this.map = amap;
        // Null options are replaced by defaults, so initOverlays and onResponse can read the
        // interval from them.
        if (opt == null)
        {
            this.overlayOptions = new RouteOverlayOptions();
        }
        else
        {
            this.overlayOptions = opt;
        }
        // routeTrack exists from construction, so loadRouteTrack and the refresh task can use it
        // before the first reply.
        if (this.routeTrack == null)
        {
            this.routeTrack = new sp();
        }
    }

    /**
     * 乘客端路线规划回调.
     */
    public interface PassengerRouteCallback
    {
        /**
         * 错误回调.
         */
        void onError(int code, String msg);

        /**
         * 订单状态发生变化时,显示司机位置和预估时间、预估距离.
         *
         * @param orderState 订单状态
         * @param estimateTime 预估时间（剩余时间）
         * @param estimateDistance 预估距离（剩余距离）
         * @param disToEnd 司机距离终点距离
         * @param durationToEnd 司机距终点花费的时间
         */
        void onRouteStatusChange(int orderState, float estimateTime, long estimateDistance,
                float disToEnd, long durationToEnd);

        /**
         * 司机位置发生变化.
         */
        void onDriverPositionChange(LatLng point);
    }

    /**
     * 设置司机位置回调.
     * 乘客上车后以及司机位置长时间未更新时, 通过该回调获取司机位置.
     */
    public void setDriverPositionCallback(DriverPositionCallback positionCallback)
    {
        // Can be set at any time; it is read on each poll in state 5 and when a position has been
        // unchanged for more than two minutes.
        this.driverPositionCallback = positionCallback;
    }

    /**
     * 开启或关闭绘制用户至上车点的规划行走路线.
     * 开启后在接驾阶段最多每60秒请求一次步行路线.
     *
     * @param enabled 是否开启.
     */
    public void setWalkRouteLineEnable(boolean enabled)
    {
        walkRouteLineEnabled = enabled;
        // Starts updates only in states 1 and 2; passing false does not stop updates already
        // running, and only setOrderState with 3 or 4 stops them.
        if (enabled && (orderState > 0 && orderState <= 2))
        {
            startLocationUpdates();
        }
    }

    /**
     * 设置获取司机位置信息的间隔时间.
     * 默认 10 秒.
     * 优先级高于@RouteOverlayOptions
     */
    public void setRefreshTrackInterval(int interval)
    {
        // Clamped to at least 3000 ms, so 1000 becomes 3000 and 15000 stays 15000; writing it back
        // to the options makes onResponse restore this value after error or fast-refresh phases.
        this.refreshInterval = Math.max(routeRefreshInterval, interval);
        if (overlayOptions != null)
        {
            overlayOptions.intervalForRefreshDriverPosition(refreshInterval);
        }
    }

    /**
     * 设置地图矩形边距.
     */
    public void setNavigationLineMargin(int left, int top, int right, int bottom)
    {
        if (routeOverlay != null)
        {
            // Has no effect before setOrderProperty, and the margins are not stored for an overlay
            // created later.
            routeOverlay.a(left, top, right, bottom);
        }
    }

    /**
     * 是否开启LOG文件的输出, 默认不开启.
     */
    public void setLoggerEnable(boolean enabled)
    {
        // Read by initOverlays and by every loadRouteTrack, so it must be set before
        // setOrderProperty for the file path to exist.
        loggerEnabled = enabled;
    }

    /**
     * 设置操作地图后的超时时间.
     *
     * @param operateMapTimeInterval 超时时间(millisecond)
     */
    public void setOperateMapTimeOut(int operateMapTimeInterval)
    {
        if (routeOverlay != null)
        {
            // Has no effect before setOrderProperty, and the value is not stored for a later
            // overlay.
            routeOverlay.a(operateMapTimeInterval);
        }
    }

    /**
     * 设置自动填充地图所有线路的间隔.
     */
    public void setAutoZoomToSpanInterval(int autoZoomToSpanInterval)
    {
        if (routeOverlay != null)
        {
            // Has no effect before setOrderProperty, and the value is not stored for a later
            // overlay.
            routeOverlay.a(autoZoomToSpanInterval);
        }
    }

    /**
     * 设置是否绘制已走过的轨迹.
     */
    public void setDrawPassedTrace(boolean isDrawPassedTrace)
    {
        // Applied to the current overlay and stored in the options, so overlays built later from
        // those options get it too.
        if (routeOverlay != null)
        {
            routeOverlay.b(isDrawPassedTrace);
        }
        if (overlayOptions != null)
        {
            overlayOptions.drawPassedTrace(isDrawPassedTrace);
        }
    }
}
