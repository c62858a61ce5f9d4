// Stand-in for the AMap navigation SDK's AMapNavi (the served navi SDK lacks classes the app uses and needs
// native code): one navigation engine per process until destroy(). It is ready at once: each listener
// added hears onInitNaviSuccess. calculateDriveRoute plans the route as straight legs through the given
// points (GCJ-02; haversine lengths, times at an assumed 40 km/h) and reports it, or the error code of the
// point it cannot use (3 start, 6 end, 12 way point). startNavi follows the device's position from
// Android's LocationManager (WGS-84, turned to GCJ-02 as the map stand-in does) along the route: a
// NaviInfo on each position (metres to the next point and to the end, seconds left), spoken texts at the
// start and at the end, a new route from the car when it strays more than 100 m from its leg
// (onReCalculateRouteForYaw), and onArrivedWayPoint / onArriveDestination within 30 m of a point.
// AMapNaviView draws the route and the car. The strategy and the multiple-route mode are kept only: every
// plan is the one straight route.
package com.amap.api.navi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.NextTurnTipView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    static final double SPEED_MPS = 40 / 3.6;
    static final double ARRIVE_METRES = 30;
    static final double YAW_METRES = 100;
    static final int ERROR_START = 3;
    static final int ERROR_END = 6;
    static final int ERROR_WAY = 12;

    /** What a view of the navigation hears: the route planned (points in order) and where the car is (null until known). */
    interface RouteObserver {
        void onRoute(List<NaviLatLng> route, NaviLatLng car);
    }

    private static AMapNavi instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final List<RouteObserver> observers = new CopyOnWriteArrayList<>();
    private final LocationListener locationListener = this::located;
    private boolean multipleRoute;
    private int strategy;
    private int routeId;
    /** The route's points: where the car set out (or strayed), the way points, the end. */
    private List<NaviLatLng> route;
    /** The index in route of the point the car heads for. */
    private int next;
    private NaviLatLng car;
    private boolean navigating;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public void setMultipleRouteNaviMode(boolean multipleRoute) {
        this.multipleRoute = multipleRoute;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        main.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    /**
     * The strategy code for these wishes (avoid congestion, avoid highways, avoid tolls, prefer highways,
     * several routes); wishes that contradict each other are refused.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
            boolean prioritiseHighway, boolean multipleRoute) {
        if (prioritiseHighway && (avoidHighway || avoidCost)) {
            throw new IllegalArgumentException("高速优先不能与不走高速、避免收费同时选择");
        }
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** Plans a driving route from the first start point through the way points to the first end point; the answer comes to the listeners. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
            int strategy) {
        int error = !usable(from) ? ERROR_START : !usable(to) ? ERROR_END : 0;
        List<NaviLatLng> points = new ArrayList<>();
        if (error == 0) {
            points.add(from.get(0));
            if (wayPoints != null) {
                for (NaviLatLng way : wayPoints) {
                    if (!usable(way)) {
                        error = ERROR_WAY;
                    }
                    points.add(way);
                }
            }
            points.add(to.get(0));
        }
        int code = error;
        if (code != 0) {
            main.post(() -> {
                for (AMapNaviListener listener : listeners) {
                    listener.onCalculateRouteFailure(code);
                    listener.onCalculateRouteFailure(new AMapCalcRouteResult());
                }
            });
            return true;
        }
        this.strategy = strategy;
        route = points;
        next = 1;
        int[] ids = {++routeId};
        showRoute();
        main.post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onCalculateRouteSuccess(ids);
                listener.onCalculateRouteSuccess(new AMapCalcRouteResult());
            }
        });
        return true;
    }

    /** Starts guiding along the planned route (the type is told back in onStartNavi); false without a route. */
    public boolean startNavi(int naviType) {
        if (route == null) {
            return false;
        }
        navigating = true;
        for (AMapNaviListener listener : listeners) {
            listener.onStartNavi(naviType);
        }
        double metres = remaining(route.get(0));
        speak(String.format(Locale.CHINA, "开始导航，全程%.1f公里，大约需要%d分钟", metres / 1000,
                (int) Math.max(1, Math.ceil(metres / SPEED_MPS / 60))));
        Location last = startLocation();
        if (last != null) {
            located(last);
        } else {
            update(route.get(0));
        }
        return true;
    }

    public void stopNavi() {
        navigating = false;
        LocationManager manager = locationManager();
        if (manager != null) {
            manager.removeUpdates(locationListener);
        }
    }

    /** Stops and forgets this engine; getInstance makes a new one. */
    public void destroy() {
        stopNavi();
        listeners.clear();
        observers.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    void addObserver(RouteObserver observer) {
        observers.add(observer);
        if (route != null) {
            observer.onRoute(new ArrayList<>(route), car);
        }
    }

    void removeObserver(RouteObserver observer) {
        observers.remove(observer);
    }

    private static boolean usable(List<NaviLatLng> points) {
        return points != null && !points.isEmpty() && usable(points.get(0));
    }

    private static boolean usable(NaviLatLng point) {
        return point != null && Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180
                && !(point.getLatitude() == 0 && point.getLongitude() == 0);
    }

    private LocationManager locationManager() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Asks for the device's position every second; returns the last one known. */
    private Location startLocation() {
        LocationManager manager = locationManager();
        if (manager == null) {
            return null;
        }
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 1000, 0f, locationListener, Looper.getMainLooper());
                }
            } catch (RuntimeException ignored) {
                // provider missing on this device, or permission revoked meanwhile
            }
        }
        return last;
    }

    private void located(Location wgs84) {
        if (!navigating || route == null) {
            return;
        }
        LatLng gcj = new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(wgs84.getLatitude(), wgs84.getLongitude())).convert();
        update(new NaviLatLng(gcj.latitude, gcj.longitude));
    }

    /** The car is here: passes the points it reached, re-plans when it strayed, reports where it stands. */
    private void update(NaviLatLng position) {
        car = position;
        int last = route.size() - 1;
        while (next < last && metres(car, route.get(next)) <= ARRIVE_METRES) {
            int wayId = next - 1;
            next++;
            for (AMapNaviListener listener : listeners) {
                listener.onArrivedWayPoint(wayId);
            }
        }
        if (metres(car, route.get(last)) <= ARRIVE_METRES) {
            report(0);
            stopNavi();
            speak("到达目的地，本次导航结束");
            for (AMapNaviListener listener : listeners) {
                listener.onArriveDestination();
            }
            showRoute();
            return;
        }
        if (offLeg(car, route.get(next - 1), route.get(next)) > YAW_METRES) {
            List<NaviLatLng> ahead = new ArrayList<>();
            ahead.add(car);
            ahead.addAll(route.subList(next, route.size()));
            route = ahead;
            next = 1;
            for (AMapNaviListener listener : listeners) {
                listener.onReCalculateRouteForYaw();
            }
        }
        report(remaining(car));
        showRoute();
    }

    private void report(double pathMetres) {
        boolean toEnd = next == route.size() - 1;
        int step = pathMetres == 0 ? 0 : (int) Math.round(metres(car, route.get(next)));
        NaviInfo info = new NaviInfo(step, (int) Math.round(pathMetres), (int) Math.round(pathMetres / SPEED_MPS),
                toEnd ? "目的地" : "途经点" + next, toEnd ? NextTurnTipView.ARRIVED_DESTINATION : NextTurnTipView.ARRIVED_WAYPOINT);
        for (AMapNaviListener listener : listeners) {
            listener.onNaviInfoUpdate(info);
        }
    }

    /** Metres from this position along the route's remaining legs to its end. */
    private double remaining(NaviLatLng from) {
        double metres = metres(from, route.get(next));
        for (int i = next; i < route.size() - 1; i++) {
            metres += metres(route.get(i), route.get(i + 1));
        }
        return metres;
    }

    private void speak(String text) {
        for (AMapNaviListener listener : listeners) {
            listener.onGetNavigationText(1, text);
            listener.onGetNavigationText(text);
        }
    }

    private void showRoute() {
        List<NaviLatLng> points = new ArrayList<>(route);
        for (RouteObserver observer : observers) {
            observer.onRoute(points, car);
        }
    }

    static double metres(NaviLatLng a, NaviLatLng b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Metres from the point to the leg a-b (on a local flat projection). */
    private static double offLeg(NaviLatLng p, NaviLatLng a, NaviLatLng b) {
        double scale = Math.cos(Math.toRadians(a.getLatitude()));
        double bx = (b.getLongitude() - a.getLongitude()) * scale;
        double by = b.getLatitude() - a.getLatitude();
        double px = (p.getLongitude() - a.getLongitude()) * scale;
        double py = p.getLatitude() - a.getLatitude();
        double length = bx * bx + by * by;
        double t = length == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / length));
        double dx = px - t * bx;
        double dy = py - t * by;
        return Math.sqrt(dx * dx + dy * dy) * 111_195;
    }
}
