package app.driver.base.core.ui.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

import app.map.overlay.OverlayManager;
import app.util.DensityUtils;

/**
 * Draws a driving route on a Baidu map: the route as one polyline, with a start marker and an end
 * marker whose icons subclasses give (getStartMarker / getEndMarker; no icon, no marker).
 * Use: setData(line), addToMap(), then zoomToSpan() to fit the markers in view.
 */
public class RouteOverlay extends OverlayManager {

    private static final int LINE_COLOR = 0xFF3A8CF7;
    private static final int LINE_WIDTH_DP = 5;

    private DrivingRouteLine routeLine;

    public RouteOverlay(BaiduMap map) {
        super(map);
    }

    /** The route to draw. */
    public void setData(DrivingRouteLine line) {
        this.routeLine = line;
    }

    /** Same as {@link #setData(DrivingRouteLine)}. */
    public void setRouteLine(DrivingRouteLine line) {
        setData(line);
    }

    /** Icon of the start marker; none by default. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the end marker; none by default. */
    public BitmapDescriptor getEndMarker() {
        return null;
    }

    /** Draws the route (replacing what this overlay drew before). */
    public void addToMap() {
        redraw();
    }

    /** Draws the route again, e.g. after the icons changed. */
    public void refresh() {
        redraw();
    }

    /** Moves and zooms the map so the start and end markers are in view. */
    public void zoomToSpan() {
        zoomToFit();
    }

    @Override
    public List<OverlayOptions> createOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (routeLine == null) return options;

        List<LatLng> points = new ArrayList<>();
        if (routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                if (step == null || step.getWayPoints() == null) continue;
                for (LatLng p : step.getWayPoints()) {
                    // consecutive steps share their joining point
                    if (p != null && (points.isEmpty() || !p.equals(points.get(points.size() - 1)))) {
                        points.add(p);
                    }
                }
            }
        }
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).color(LINE_COLOR)
                    .width(DensityUtils.dp2px(LINE_WIDTH_DP)).zIndex(1));
        }

        addMarker(options, routeLine.getStarting(), getStartMarker());
        addMarker(options, routeLine.getTerminal(), getEndMarker());
        return options;
    }

    private static void addMarker(List<OverlayOptions> options, RouteNode node, BitmapDescriptor icon) {
        if (node == null || node.getLocation() == null || icon == null) return;
        options.add(new MarkerOptions().position(node.getLocation()).icon(icon).zIndex(10));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // the markers only show where the route starts and ends: no action of their own
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
