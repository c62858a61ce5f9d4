// Stand-in for the AMap 3D map SDK's AMap (the served 3dmap jar needs native libraries): the map model
// behind a MapView. It keeps the markers, polylines, heat-map layers and tile overlays added to it, the
// camera (centre, zoom), the UI settings and the listeners; the stand-in MapView draws from it and feeds
// it gestures. With setMyLocationEnabled(true) it shows the device's position from Android's
// LocationManager (converted to GCJ-02) as its MyLocationStyle says. There is no base map, so the map
// language and a custom style file are only recorded.
package com.amap.api.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import static standin.map.MapMath.*;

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

    public interface OnMarkerClickListener {
        /** True when the click was handled. */
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings;
    final List<Marker> markers = new ArrayList<>();
    final List<HeatMapLayer> heatMapLayers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<TileOverlay> tileOverlays = new ArrayList<>();

    /** Default camera: central Beijing at zoom 10. */
    LatLng target = new LatLng(39.908823, 116.39747);
    float zoom = 10f;

    private boolean trafficEnabled;
    private String mapLanguage = "zh_cn";
    private String customMapStylePath;
    private boolean mapCustomEnabled;
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    /** The device's last position in GCJ-02, while my-location is on. */
    Location myLocation;
    private final LocationListener locationListener = this::located;
    /** A box to fit once the view has a size. */
    private CameraUpdate pendingBounds;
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

    public final Polyline addPolyline(PolylineOptions options) {
        if (options == null) return null;
        final Polyline[] holder = new Polyline[1];
        Polyline line = new Polyline(options, this::invalidate, () -> {
            polylines.remove(holder[0]);
            invalidate();
        });
        holder[0] = line;
        polylines.add(line);
        invalidate();
        return line;
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        if (options == null) return null;
        final TileOverlay[] holder = new TileOverlay[1];
        TileOverlay overlay = new TileOverlay(options, this::invalidate, () -> {
            tileOverlays.remove(holder[0]);
            invalidate();
        });
        holder[0] = overlay;
        tileOverlays.add(overlay);
        invalidate();
        return overlay;
    }

    public final void moveCamera(CameraUpdate update) {
        if (update == null) return;
        if (update.bounds != null) {
            fitBounds(update);
            return;
        }
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = clampZoom(update.zoom);
        invalidate();
    }

    public final CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    /** Centres on the box and zooms so it fits the view less the padding; waits for the view's size. */
    private void fitBounds(CameraUpdate update) {
        int w = viewWidth() - 2 * update.padding;
        int h = viewHeight() - 2 * update.padding;
        if (viewWidth() <= 0 || viewHeight() <= 0) {
            pendingBounds = update;
            return;
        }
        pendingBounds = null;
        LatLng sw = update.bounds.southwest;
        LatLng ne = update.bounds.northeast;
        double x0 = mercX(sw.longitude), x1 = mercX(ne.longitude);
        double y0 = mercY(ne.latitude), y1 = mercY(sw.latitude);
        target = new LatLng(latOf((y0 + y1) / 2), lngOf((x0 + x1) / 2));
        double fitX = x1 > x0 ? Math.max(1, w) / (256.0 * (x1 - x0)) : Double.MAX_VALUE;
        double fitY = y1 > y0 ? Math.max(1, h) / (256.0 * (y1 - y0)) : Double.MAX_VALUE;
        zoom = clampZoom((float) (Math.log(Math.min(fitX, fitY)) / Math.log(2)));
        invalidate();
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

    /** Recorded only: the stand-in draws no map labels. */
    public final void setMapLanguage(String language) {
        mapLanguage = language;
    }

    /** Recorded only: the stand-in draws no base map to style. */
    public final void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    /** Recorded only, as setCustomMapStylePath. */
    public final void setMapCustomEnable(boolean enabled) {
        mapCustomEnabled = enabled;
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        if (style == null) return;
        myLocationStyle = style;
        if (myLocationEnabled) startLocation();
        invalidate();
    }

    /**
     * Shows the device's position: the providers' last known one at once, then an update every style
     * interval (nothing without a location permission). Types 1 to 4 move the camera to each position;
     * 0 and the NO_CENTER types (5 to 7) leave it.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            startLocation();
        } else {
            stopLocation();
            myLocation = null;
            invalidate();
        }
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The device's last position (GCJ-02) while my-location is on, else null. */
    public final Location getMyLocation() {
        return myLocation;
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

    private LocationManager locationManager() {
        Context context = view == null ? null : view.getContext();
        if (context == null) return null;
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void startLocation() {
        stopLocation();
        LocationManager lm = locationManager();
        if (lm == null) return;
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider) && lm.isProviderEnabled(provider)) {
                    lm.requestLocationUpdates(provider, Math.max(0, myLocationStyle.getInterval()), 0f, locationListener, Looper.getMainLooper());
                }
            } catch (RuntimeException ignored) {
                // provider missing on this device, or permission revoked meanwhile
            }
        }
        if (last != null) located(last);
    }

    private void stopLocation() {
        LocationManager lm = locationManager();
        if (lm == null) return;
        try {
            lm.removeUpdates(locationListener);
        } catch (RuntimeException ignored) {
        }
    }

    private void located(Location wgs84) {
        if (!myLocationEnabled || wgs84 == null) return;
        LatLng gcj = new CoordinateConverter(null).from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(wgs84.getLatitude(), wgs84.getLongitude())).convert();
        Location fix = new Location(wgs84);
        fix.setLatitude(gcj.latitude);
        fix.setLongitude(gcj.longitude);
        myLocation = fix;
        int type = myLocationStyle.getMyLocationType();
        if (type >= 1 && type <= 4) target = gcj;
        invalidate();
    }

    void mapLoaded() {
        if (pendingBounds != null) fitBounds(pendingBounds);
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
        stopLocation();
        myLocationEnabled = false;
        myLocation = null;
        markers.clear();
        heatMapLayers.clear();
        polylines.clear();
        tileOverlays.clear();
        loadedListener = null;
        clickListener = null;
        touchListener = null;
    }

    // ---- Web Mercator (MapMath) ----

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
        return new LatLng(latOf(my), lngOf(mx));
    }

    /** Screen pixels per metre at the map centre. */
    float pixelsPerMeter() {
        return (float) (1.0 / metersPerPixel(target.latitude, zoom));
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
