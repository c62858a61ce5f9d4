// Stand-in for RouteSearch of AMap's search SDK. The served jar (com.amap.api:search) is on the class
// path, but its RouteSearch hands each query to AMap's route web service, which can't be had here; this
// class shadows the jar's RouteSearch (with the query types and the listener it declares), while the
// results (DriveRouteResult, DrivePath, DriveStep, LatLonPoint, AMapException) stay the jar's.
// A driving route is computed from the query's points: from the start through the points passed by to
// the end, each leg along the meridian to the next point's latitude, then along the parallel to it;
// each straight stretch is a step with its length (great-circle metres) and its time at city speed.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;
    /** Average city speed of the computed routes, metres per second (30 km/h). */
    static final double CITY_SPEED = 30 / 3.6;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    /** Where a route starts and ends. */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** A driving route asked for: its ends, the strategy (mode), the points to pass by. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** The route, at once; an AMapException (invalid parameter) for a query without both ends. */
    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                || query.getFromAndTo().getTo() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(query.getFromAndTo().getFrom());
        if (query.getPassedByPoints() != null) {
            stops.addAll(query.getPassedByPoints());
        }
        stops.add(query.getFromAndTo().getTo());
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 1; i < stops.size(); i++) {
            LatLonPoint from = stops.get(i - 1);
            LatLonPoint to = stops.get(i);
            LatLonPoint corner = new LatLonPoint(to.getLatitude(), from.getLongitude());
            addStep(steps, from, corner, to.getLatitude() >= from.getLatitude() ? "北" : "南");
            addStep(steps, corner, to, to.getLongitude() >= from.getLongitude() ? "东" : "西");
        }
        DrivePath path = new DrivePath();
        float metres = 0;
        for (DriveStep step : steps) {
            metres += step.getDistance();
        }
        path.setSteps(steps);
        path.setDistance(metres);
        path.setDuration(Math.round(metres / CITY_SPEED));
        path.setStrategy("速度最快");
        DriveRouteResult result = new DriveRouteResult();
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        result.setDriveQuery(query);
        result.setPaths(new ArrayList<>(Arrays.asList(path)));
        return result;
    }

    /** The route, told to the listener on the main thread (code 1000, or the AMapException's code). */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        DriveRouteResult result;
        int code;
        try {
            result = calculateDriveRoute(query);
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            result = null;
            code = e.getErrorCode();
        }
        DriveRouteResult answer = result;
        int answerCode = code;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(answer, answerCode);
            }
        });
    }

    /** A straight stretch heading that way; none when the two points coincide. */
    private static void addStep(List<DriveStep> steps, LatLonPoint from, LatLonPoint to, String heading) {
        float metres = (float) distance(from, to);
        if (metres < 1) {
            return;
        }
        DriveStep step = new DriveStep();
        step.setPolyline(new ArrayList<>(Arrays.asList(from, to)));
        step.setDistance(metres);
        step.setDuration((float) (metres / CITY_SPEED));
        step.setOrientation(heading);
        step.setInstruction("向" + heading + "行驶" + Math.round(metres) + "米");
        steps.add(step);
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
