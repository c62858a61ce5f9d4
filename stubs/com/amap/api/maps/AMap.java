// Stand-in for the AMap 3D map SDK's AMap (the served 3dmap jar needs native libraries): the map model
// behind a MapView. It keeps the markers and heat-map layers added to it, the camera (centre, zoom), the
// UI settings and the listeners; the stand-in MapView draws from it and feeds it gestures.
package com.amap.api.maps;

import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView view;
    private final UiSettings uiSettings;
    final List<Marker> markers = new ArrayList<>();
    final List<HeatMapLayer> heatMapLayers = new ArrayList<>();

    /** Default camera: central Beijing at zoom 10. */
    LatLng target = new LatLng(39.908823, 116.39747);
    float zoom = 10f;

    private boolean trafficEnabled;
    private boolean loaded;
    private OnMapLoadedListener loadedListener;
    private OnMapClickListener clickListener;
    private OnMapTouchListener touchListener;

    AMap(MapView view) {
        this.view = view;
        this.uiSettings = new UiSettings(view);
    }

    public final Marker addMarker(MarkerOptions options) {
        if (options == null) return null;
        final Marker[] holder = new Marker[1];
        Marker marker = new Marker(options, this::invalidate, () -> {
            markers.remove(holder[0]);
            invalidate();
        });
        holder[0] = marker;
        markers.add(marker);
        invalidate();
        return marker;
    }

    public final HeatMapLayer addHeatMapLayer(HeatMapLayerOptions options) {
        if (options == null) return null;
        final HeatMapLayer[] holder = new HeatMapLayer[1];
        HeatMapLayer layer = new HeatMapLayer(options, () -> zoom, () -> {
            heatMapLayers.remove(holder[0]);
            invalidate();
        });
        holder[0] = layer;
        heatMapLayers.add(layer);
        invalidate();
        return layer;
    }

    public final void moveCamera(CameraUpdate update) {
        if (update == null) return;
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = clampZoom(update.zoom);
        invalidate();
    }

    public final CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Recorded only: the stand-in has no traffic data to draw. */
    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /** Called once, when the MapView is first laid out (not again for a listener set later). */
    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    // ---- used by MapView ----

    static float clampZoom(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }

    void invalidate() {
        if (view != null) view.postInvalidate();
    }

    void mapLoaded() {
        if (loaded) return;
        loaded = true;
        OnMapLoadedListener l = loadedListener;
        if (l != null) l.onMapLoaded();
    }

    void dispatchTouch(MotionEvent event) {
        OnMapTouchListener l = touchListener;
        if (l != null) l.onTouch(event);
    }

    void click(LatLng latLng) {
        OnMapClickListener l = clickListener;
        if (l != null) l.onMapClick(latLng);
    }

    void destroy() {
        markers.clear();
        heatMapLayers.clear();
        loadedListener = null;
        clickListener = null;
        touchListener = null;
    }

    // ---- Web Mercator, 256 px world at zoom 0 ----

    static double mercX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double mercY(double lat) {
        double l = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double s = Math.sin(Math.toRadians(l));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    float[] toScreen(LatLng ll) {
        double world = worldSize(zoom);
        double x = (mercX(ll.longitude) - mercX(target.longitude)) * world + viewWidth() / 2.0;
        double y = (mercY(ll.latitude) - mercY(target.latitude)) * world + viewHeight() / 2.0;
        return new float[]{(float) x, (float) y};
    }

    LatLng fromScreen(float x, float y) {
        double world = worldSize(zoom);
        double mx = mercX(target.longitude) + (x - viewWidth() / 2.0) / world;
        double my = mercY(target.latitude) + (y - viewHeight() / 2.0) / world;
        my = Math.max(0, Math.min(1, my));
        double lat = 90.0 - 360.0 * Math.atan(Math.exp((my - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(lat, mx * 360.0 - 180.0);
    }

    /** Screen pixels per metre at the map centre. */
    float pixelsPerMeter() {
        double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, zoom);
        return (float) (1.0 / metersPerPixel);
    }

    int viewWidth() {
        return view == null ? 0 : view.getWidth();
    }

    int viewHeight() {
        return view == null ? 0 : view.getHeight();
    }

    void panBy(float dx, float dy) {
        target = fromScreen(viewWidth() / 2f + dx, viewHeight() / 2f + dy);
        invalidate();
    }

    void zoomBy(float delta, float focusX, float focusY) {
        LatLng focus = fromScreen(focusX, focusY);
        zoom = clampZoom(zoom + delta);
        float[] moved = toScreen(focus);
        target = fromScreen(viewWidth() / 2f + (moved[0] - focusX), viewHeight() / 2f + (moved[1] - focusY));
        invalidate();
    }
}
