// Stand-in for the Baidu Map SDK's RoutePlanSearch (not served by any registry; the real one asks Baidu's
// servers): plans a driving route as straight legs between the nodes of the request, each leg's length
// computed with the haversine formula and its time from an assumed average speed, and hands the result to
// the listener on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Computes the whole answer synchronously inside drivingSearch, from the start and end alone; only
 * the delivery waits for the main looper. destroy also clears any pending delivery, so a destroyed
 * client never calls a listener.
 */
public class RoutePlanSearch {
    /** Assumed average driving speed in km/h (city traffic); the distance-first policy assumes freer roads. */
    static final double DRIVING_SPEED_KMH = 40.0;
    static final double DRIVING_SPEED_DIS_FIRST_KMH = 35.0;
    /** Start and end closer than this many metres are refused with ST_EN_TOO_NEAR. */
    static final double MIN_ROUTE_METERS = 1.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private volatile boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false when it was not started (destroyed client). */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            throw new IllegalArgumentException("option or start or end node can not be null");
        }
        if (destroyed) return false;
        final DrivingRouteResult result = plan(option);
        mainHandler.post(() -> {
            OnGetRoutePlanResultListener l = listener;
            if (!destroyed && l != null) l.onGetDrivingRouteResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    static DrivingRouteResult plan(DrivingRoutePlanOption option) {
        List<PlanNode> nodes = Arrays.asList(option.from, option.to);
        for (PlanNode node : nodes) {
            if (node.getLocation() == null || !valid(node.getLocation())) {
                return new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
            }
        }
        LatLng start = option.from.getLocation();
        LatLng end = option.to.getLocation();
        if (DistanceUtil.getDistance(start, end) < MIN_ROUTE_METERS) {
            return new DrivingRouteResult(SearchResult.ERRORNO.ST_EN_TOO_NEAR);
        }
        // Of the four policies, only ECAR_DIS_FIRST changes anything, and only by lowering the
        // assumed speed. For 10 km that gives 10000 / 9.72 ≈ 1029 s against 900 s at 40 km/h,
        // while the route itself stays the same straight leg.
        double speed = (option.policy == DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST
                ? DRIVING_SPEED_DIS_FIRST_KMH : DRIVING_SPEED_KMH) / 3.6;

        DrivingRouteLine line = new DrivingRouteLine();
        List<RouteNode> routeNodes = new ArrayList<>();
        for (PlanNode node : nodes) {
            routeNodes.add(RouteNode.location(node.getLocation()));
        }
        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
        double total = 0;
        for (int i = 0; i + 1 < routeNodes.size(); i++) {
            RouteNode a = routeNodes.get(i), b = routeNodes.get(i + 1);
            double meters = DistanceUtil.getDistance(a.getLocation(), b.getLocation());
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
            step.setEntrance(a);
            step.setExit(b);
            step.setDistance((int) Math.round(meters));
            step.setDuration((int) Math.round(meters / speed));
            int bearing = bearing(a.getLocation(), b.getLocation());
            step.setDirection(bearing);
            step.setInstructions("沿" + compass(bearing) + "方向行驶" + Math.round(meters) + "米");
            step.setWayPoints(new ArrayList<>(Arrays.asList(a.getLocation(), b.getLocation())));
            steps.add(step);
            total += meters;
        }
        line.setStarting(routeNodes.get(0));
        line.setTerminal(routeNodes.get(routeNodes.size() - 1));
        line.setWayPoints(routeNodes);
        line.setSteps(steps);
        line.setDistance((int) Math.round(total));
        line.setDuration((int) Math.round(total / speed));
        DrivingRouteResult result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR);
        result.getRouteLines().add(line);
        return result;
    }

    private static boolean valid(LatLng p) {
        return !Double.isNaN(p.latitude) && !Double.isNaN(p.longitude)
                && Math.abs(p.latitude) <= 90 && Math.abs(p.longitude) <= 180;
    }

    static int bearing(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    private static String compass(int bearing) {
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(bearing / 45.0) % 8];
    }
}
