// Stand-in for the Baidu Map SDK's BaiduMap (not served by any registry; the real one drives a native
// renderer): the map model behind a MapView. It keeps the overlays added to it, the camera status
// (centre, zoom, rotation), the UI settings and the listeners, answers getMapStatus/getProjection from
// that state, and reports status changes to OnMapStatusChangeListener on the main looper. Drawing and
// gestures are done by the stand-in MapView.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import standin.map.MapMath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapStatusChangeListener {
        /** A gesture of the user changed the status. */
        int REASON_GESTURE = 1;
        /** The map's own controls (zoom buttons) changed the status. */
        int REASON_API_ANIMATION = 2;
        /** The app changed the status (setMapStatus/animateMapStatus). */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();

    /** Default camera: central Beijing at zoom 12. */
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12f;
    float rotate;
    float overlook;

    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private boolean gestureActive;

    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    // ---- overlays ----

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) return null;
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public final void removeOverLays(List<? extends Overlay> list) {
        if (list == null) return;
        for (Overlay overlay : new ArrayList<>(list)) {
            if (overlay != null) removeOverlayInternal(overlay);
        }
    }

    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        invalidate();
    }

    void removeOverlayInternal(Overlay overlay) {
        if (overlays.remove(overlay)) {
            invalidate();
        }
        overlay.map = null;
    }

    List<Overlay> overlaysByZIndex() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return sorted;
    }

    // ---- status ----

    public final MapStatus getMapStatus() {
        int w = viewWidth(), h = viewHeight();
        WinRound win = new WinRound(0, 0, w, h);
        LatLngBounds bound = null;
        if (w > 0 && h > 0) {
            bound = new LatLngBounds.Builder()
                    .include(Projection.fromScreen(this, 0, 0))
                    .include(Projection.fromScreen(this, w, 0))
                    .include(Projection.fromScreen(this, 0, h))
                    .include(Projection.fromScreen(this, w, h))
                    .build();
        }
        return new MapStatus(target, zoom, rotate, overlook, win, bound);
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        apply(update);
        reportStatusChange(OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The stand-in moves the camera at once; the listener still gets start, change and finish. */
    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /**
     * durationMs is ignored, and the camera jumps to its new status at once. The SDK instead
     * animates the change over that many milliseconds.
     */
    public final void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    public final Projection getProjection() {
        return new Projection(this);
    }

    private void apply(MapStatusUpdate u) {
        switch (u.kind) {
            case MapStatusUpdate.NEW_STATUS:
                if (u.status == null) return;
                if (u.status.target != null) target = u.status.target;
                if (!Float.isNaN(u.status.zoom)) zoom = clampZoom(u.status.zoom);
                if (!Float.isNaN(u.status.rotate)) rotate = u.status.rotate;
                if (!Float.isNaN(u.status.overlook)) overlook = u.status.overlook;
                break;
            case MapStatusUpdate.NEW_LATLNG:
                if (u.target != null) target = u.target;
                break;
            case MapStatusUpdate.NEW_LATLNG_ZOOM:
                if (u.target != null) target = u.target;
                if (!Float.isNaN(u.zoom)) zoom = clampZoom(u.zoom);
                break;
            case MapStatusUpdate.ZOOM_TO:
                if (!Float.isNaN(u.zoom)) zoom = clampZoom(u.zoom);
                break;
            case MapStatusUpdate.NEW_BOUNDS:
                fitBounds(u.bounds, u.width > 0 ? u.width : viewWidth(), u.height > 0 ? u.height : viewHeight());
                break;
            default:
                break;
        }
        invalidate();
    }

    private void fitBounds(LatLngBounds b, int w, int h) {
        if (b == null) return;
        double x1 = MapMath.mercX(b.southwest.longitude), x2 = MapMath.mercX(b.northeast.longitude);
        double y1 = MapMath.mercY(b.northeast.latitude), y2 = MapMath.mercY(b.southwest.latitude);
        target = new LatLng(MapMath.latOf((y1 + y2) / 2), MapMath.lngOf((x1 + x2) / 2));
        if (w <= 0 || h <= 0) return;
        double dx = Math.abs(x2 - x1), dy = Math.abs(y2 - y1);
        double zx = dx > 0 ? Math.log(w / (256.0 * dx)) / Math.log(2) : MAX_ZOOM;
        double zy = dy > 0 ? Math.log(h / (256.0 * dy)) / Math.log(2) : MAX_ZOOM;
        zoom = clampZoom((float) Math.min(zx, zy));
    }

    static float clampZoom(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }

    private void reportStatusChange(int reason) {
        final MapStatus status = getMapStatus();
        mainHandler.post(() -> {
            OnMapStatusChangeListener l = statusChangeListener;
            if (l != null) {
                l.onMapStatusChangeStart(status);
                l.onMapStatusChangeStart(status, reason);
                l.onMapStatusChange(status);
                l.onMapStatusChangeFinish(status);
            }
        });
    }

    // ---- settings ----

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only the flag is recorded, and this stub never draws a location layer. In the SDK, enabling
     * it shows the my-location layer once location data is set.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Recorded only: the stand-in has no traffic data to draw. */
    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    // ---- listeners ----

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    // ---- used by MapView ----

    int viewWidth() {
        return view == null ? 0 : view.getWidth();
    }

    int viewHeight() {
        return view == null ? 0 : view.getHeight();
    }

    void invalidate() {
        if (view != null) view.requestRedraw();
    }

    void dispatchTouch(MotionEvent event) {
        OnMapTouchListener l = touchListener;
        if (l != null) l.onTouch(event);
    }

    private void gestureStep() {
        OnMapStatusChangeListener l = statusChangeListener;
        MapStatus status = getMapStatus();
        if (!gestureActive) {
            gestureActive = true;
            if (l != null) {
                l.onMapStatusChangeStart(status);
                l.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
            }
        }
        if (l != null) l.onMapStatusChange(status);
        invalidate();
    }

    void panBy(float dx, float dy) {
        LatLng c = Projection.fromScreen(this, viewWidth() / 2f + dx, viewHeight() / 2f + dy);
        target = c;
        gestureStep();
    }

    void zoomBy(float delta, float focusX, float focusY) {
        LatLng focus = Projection.fromScreen(this, focusX, focusY);
        float newZoom = clampZoom(zoom + delta);
        if (newZoom == zoom) return;
        zoom = newZoom;
        // keep the point under the fingers in place
        float[] moved = Projection.toScreen(this, focus);
        target = Projection.fromScreen(this, viewWidth() / 2f + (moved[0] - focusX), viewHeight() / 2f + (moved[1] - focusY));
        gestureStep();
    }

    void zoomByControl(float delta) {
        zoom = clampZoom(zoom + delta);
        invalidate();
        reportStatusChange(OnMapStatusChangeListener.REASON_API_ANIMATION);
    }

    void gestureEnd() {
        if (gestureActive) {
            gestureActive = false;
            OnMapStatusChangeListener l = statusChangeListener;
            if (l != null) l.onMapStatusChangeFinish(getMapStatus());
        }
    }

    /** A tap: the topmost marker under it, else a polyline near it, else a map click. */
    void tap(float x, float y) {
        List<Overlay> sorted = overlaysByZIndex();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Overlay o = sorted.get(i);
            if (o instanceof Marker && o.visible && MapView.markerBounds(this, (Marker) o).contains(x, y)) {
                OnMarkerClickListener l = markerClickListener;
                if (l != null) l.onMarkerClick((Marker) o);
                return;
            }
        }
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Overlay o = sorted.get(i);
            if (o instanceof Polyline && o.visible && nearLine((Polyline) o, x, y)) {
                OnPolylineClickListener l = polylineClickListener;
                if (l != null) {
                    l.onPolylineClick((Polyline) o);
                    return;
                }
            }
        }
        OnMapClickListener l = clickListener;
        if (l != null) l.onMapClick(Projection.fromScreen(this, x, y));
    }

    private boolean nearLine(Polyline line, float x, float y) {
        float tolerance = Math.max(line.width / 2f, 12f);
        float[] prev = null;
        for (LatLng p : line.points) {
            float[] cur = Projection.toScreen(this, p);
            if (prev != null && segmentDistance(x, y, prev, cur) <= tolerance) return true;
            prev = cur;
        }
        return false;
    }

    private static double segmentDistance(float px, float py, float[] a, float[] b) {
        double vx = b[0] - a[0], vy = b[1] - a[1];
        double len2 = vx * vx + vy * vy;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - a[0]) * vx + (py - a[1]) * vy) / len2));
        double cx = a[0] + t * vx - px, cy = a[1] + t * vy - py;
        return Math.sqrt(cx * cx + cy * cy);
    }

    void destroy() {
        clear();
        touchListener = null;
        clickListener = null;
        markerClickListener = null;
        polylineClickListener = null;
        statusChangeListener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
