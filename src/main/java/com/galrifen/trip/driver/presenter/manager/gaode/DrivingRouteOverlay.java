/*
 * Draws one route on the map and later takes it off again. The constructor turns the search's
 * start and end into map coordinates, the two setters choose how the next addToMap draws, and
 * addToMap keeps every polyline and marker it adds in the overlay's lists so that removeFromMap
 * removes exactly those. Calling addToMap twice without removeFromMap in between draws the route
 * twice and keeps both sets. zoomToSpan rebuilds the point list itself, so it works whether the
 * route is drawn or not.
 */
package com.galrifen.trip.driver.presenter.manager.gaode;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route of AMap's route search drawn on an AMap: the path from the start through each
 * step's line to the end. A colourful line colours each stretch by its traffic state (the steps'
 * TMC) where the path has them; node icons mark where each step begins and the points passed
 * through. zoomToSpan fits the camera to the whole route.
 */
public class DrivingRouteOverlay {
    /**
     * The pixels kept between the route's bounds and the map's edge when zoomToSpan moves the
     * camera.
     */
    private static final int PADDING = 50;

    private final Context context;
    private final AMap aMap;
    private final DrivePath path;
    private final LatLng start;
    private final LatLng end;
    private final List<LatLonPoint> throughPoints;
    /**
     * Node markers are drawn unless setNodeIconVisible(false) comes before addToMap; colorfulLine
     * starts false, which gives one plain line.
     */
    private boolean nodeIconVisible = true;
    private boolean colorfulLine;
    /**
     * These lists hold everything addToMap put on the map; removeFromMap empties them after
     * removing each item.
     */
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.path = path;
        this.start = latLng(start);
        this.end = latLng(end);
        // A null list becomes an empty one, so addToMap can loop over it without a check.
        this.throughPoints = throughPoints == null ? new ArrayList<>() : throughPoints;
    }

    public void setNodeIconVisible(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setColorfulLine(boolean colorful) {
        this.colorfulLine = colorful;
    }

    public void addToMap() {
        List<LatLng> points = points();
        List<TMC> tmcs = new ArrayList<>();
        // This gathers the traffic stretches of all steps. When no step has any, the plain line is
        // drawn even with colorfulLine set.
        for (DriveStep step : path.getSteps()) {
            if (step.getTMCs() != null) {
                tmcs.addAll(step.getTMCs());
            }
        }
        if (colorfulLine && !tmcs.isEmpty()) {
            // The whole route is drawn first in the base colour, so parts no stretch covers still
            // show. Each stretch is then drawn over it in its own colour; a 缓行 stretch, for
            // example, is drawn in appyellow.
            line(points, R.color.appcolor);
            for (TMC tmc : tmcs) {
                List<LatLng> stretch = new ArrayList<>();
                for (LatLonPoint point : tmc.getPolyline()) {
                    stretch.add(latLng(point));
                }
                line(stretch, trafficColor(tmc.getStatus()));
            }
        } else {
            line(points, R.color.appcolor);
        }
        if (nodeIconVisible) {
            for (DriveStep step : path.getSteps()) {
                // A step with an empty line gets no marker; any other step gets one on the first
                // point of its line.
                if (!step.getPolyline().isEmpty()) {
                    node(latLng(step.getPolyline().get(0)));
                }
            }
            // Through points use the same icon as the starts of the steps.
            for (LatLonPoint point : throughPoints) {
                node(latLng(point));
            }
        }
    }

    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        polylines.clear();
        markers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : points()) {
            bounds.include(point);
        }
        // The camera jumps without animation. The bounds always contain the start and the end, so
        // the builder is never empty.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), PADDING));
    }

    /** The route's points: the start, each step's line, the end. */
    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        // The start and the end go around the points of the steps, so both the drawn line and the
        // camera bounds reach the ends given to the constructor.
        points.add(start);
        for (DriveStep step : path.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(latLng(point));
            }
        }
        points.add(end);
        return points;
    }

    private void line(List<LatLng> points, int color) {
        // The width is 6 dp turned into pixels for the screen. The colour is a resource id that is
        // resolved through the context.
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(points)
                .color(ContextCompat.getColor(context, color)).width(ScreenUtils.dp2px(6f, context))));
    }

    private void node(LatLng position) {
        markers.add(aMap.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dot_start))));
    }

    /** AMap's traffic states: 畅通 clear, 缓行 slow, 拥堵 jammed, 严重拥堵 badly jammed; the rest unknown. */
    private static int trafficColor(String status) {
        if ("畅通".equals(status)) {
            return R.color.green_00b968;
        } else if ("缓行".equals(status)) {
            return R.color.appyellow;
        } else if ("拥堵".equals(status)) {
            return R.color.app_red;
        } else if ("严重拥堵".equals(status)) {
            return R.color.red_a52714;
        }
        // Any other status, null included, gets the base route colour.
        return R.color.appcolor;
    }

    private static LatLng latLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
