// Stand-in for the AMap 3D map SDK's MapView (the served 3dmap jar needs native libraries): a FrameLayout
// holding an AMap. It draws the heat-map layers and heat-map tile overlays (a disc per data point,
// coloured by the gradient), the polylines, the markers and the device's position over a plain tile grid
// for the current camera, pans on drag, zooms on pinch and on its zoom
// buttons, turns taps into map clicks, reports onMapLoaded after its first layout and keeps the camera
// across onSaveInstanceState/onCreate. There are no base-map tiles.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.WeightedLatLng;

import standin.map.MapDraw;
import standin.map.MapGestures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one AMap and redraws it, bottom to top, on each onDraw: grid, visible heat-map layers by
 * z-index, heat-map tile overlays, polylines by z-index, markers, then the device's position.
 * Unlike the SDK, whose map is rendered natively from tiles, this stub paints each shape as a
 * plain canvas disc, path or bitmap. A first non-zero size posts mapLoaded, which also applies a
 * pending bounds fit. After onDestroy only the background is painted and touches are refused.
 */
public class MapView extends FrameLayout {
    private static final int BACKGROUND = 0xFFF5F3EF;
    private static final int GRID = 0xFFE4E0D8;
    private static final String STATE_LAT = "amap.camera.lat";
    private static final String STATE_LNG = "amap.camera.lng";
    private static final String STATE_ZOOM = "amap.camera.zoom";

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final MapGestures gestures;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        map = new AMap(this);
        setWillNotDraw(false);
        setClickable(true);
        gestures = new MapGestures(this, map::panBy, (x, y) -> map.click(map.fromScreen(x, y)), map::zoomBy, map::zoomBy);
    }

    void showZoomControls(boolean show) {
        if (gestures != null) gestures.showZoomControls(show);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            map.target = new LatLng(savedInstanceState.getDouble(STATE_LAT), savedInstanceState.getDouble(STATE_LNG));
            map.zoom = AMap.clampZoom(savedInstanceState.getFloat(STATE_ZOOM));
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Does nothing in this stub, unlike the SDK's MapView, whose onPause pauses the map's
     * rendering until onResume.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) return;
        outState.putDouble(STATE_LAT, map.target.latitude);
        outState.putDouble(STATE_LNG, map.target.longitude);
        outState.putFloat(STATE_ZOOM, map.zoom);
    }

    public void onDestroy() {
        destroyed = true;
        map.destroy();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && !destroyed) {
            post(() -> {
                if (!destroyed) map.mapLoaded();
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) return false;
        map.dispatchTouch(event);
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        if (destroyed) return;
        drawGrid(canvas);
        List<HeatMapLayer> layers = new ArrayList<>(map.heatMapLayers);
        layers.sort((a, b) -> Float.compare(a.getOptions().getZIndex(), b.getOptions().getZIndex()));
        for (HeatMapLayer layer : layers) {
            if (layer.isShown()) drawHeatMap(canvas, layer);
        }
        for (TileOverlay overlay : new ArrayList<>(map.tileOverlays)) {
            HeatmapTileProvider provider = overlay.getOptions().getTileProvider();
            if (overlay.isVisible() && provider != null) drawHeatTiles(canvas, provider);
        }
        List<Polyline> lines = new ArrayList<>(map.polylines);
        lines.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Polyline line : lines) {
            if (line.isVisible()) drawPolyline(canvas, line);
        }
        for (Marker marker : new ArrayList<>(map.markers)) {
            if (marker.isVisible() && marker.getPosition() != null) drawMarker(canvas, marker);
        }
        if (map.myLocation != null) drawMyLocation(canvas, map.myLocation, map.myLocationStyle);
    }

    /** A disc per point, coloured by how many points share its radius-sized screen cell (relative to the fullest). */
    private void drawHeatTiles(Canvas canvas, HeatmapTileProvider provider) {
        int radius = provider.getRadius();
        List<float[]> points = new ArrayList<>();
        Map<Long, Integer> cells = new HashMap<>();
        int max = 0;
        for (LatLng p : provider.getData()) {
            float[] s = map.toScreen(p);
            if (s[0] < -radius || s[1] < -radius || s[0] > getWidth() + radius || s[1] > getHeight() + radius) continue;
            points.add(s);
            int count = cells.merge(cell(s, radius), 1, Integer::sum);
            max = Math.max(max, count);
        }
        Gradient gradient = provider.getGradient();
        paint.reset();
        paint.setAntiAlias(true);
        for (float[] s : points) {
            float fraction = (float) cells.get(cell(s, radius)) / max;
            int color = gradient != null ? gradient.colorAt(fraction) : Color.RED;
            paint.setColor((color & 0x00FFFFFF) | 0x55000000);
            canvas.drawCircle(s[0], s[1], radius, paint);
        }
    }

    private static long cell(float[] s, int size) {
        return ((long) Math.floor(s[0] / size) << 32) | ((long) Math.floor(s[1] / size) & 0xFFFFFFFFL);
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        List<LatLng> points = line.getPoints();
        if (points.size() < 2) return;
        Path path = new Path();
        MapDraw.line(path, paint, points, map::toScreen, line.getColor(), line.getWidth());
        canvas.drawPath(path, paint);
    }

    /** The accuracy circle in the style's colours and the style's icon (a blue dot without one), turned to the heading. */
    private void drawMyLocation(Canvas canvas, Location location, MyLocationStyle style) {
        float[] s = map.toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
        paint.reset();
        paint.setAntiAlias(true);
        if (location.hasAccuracy()) {
            float r = location.getAccuracy() * map.pixelsPerMeter();
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(s[0], s[1], r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(style.getStrokeColor());
            canvas.drawCircle(s[0], s[1], r, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        BitmapDescriptor icon = style.getMyLocationIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            paint.setColor(0xFF3F8CF4);
            canvas.drawCircle(s[0], s[1], 8 * getResources().getDisplayMetrics().density, paint);
            return;
        }
        canvas.save();
        canvas.rotate(location.hasBearing() ? location.getBearing() : 0, s[0], s[1]);
        canvas.drawBitmap(bitmap, s[0] - bitmap.getWidth() / 2f, s[1] - bitmap.getHeight() / 2f, paint);
        canvas.restore();
    }

    private void drawGrid(Canvas canvas) {
        paint.reset();
        paint.setColor(GRID);
        MapDraw.grid(canvas, paint, this, map.target.latitude, map.target.longitude, map.zoom);
    }

    private void drawHeatMap(Canvas canvas, HeatMapLayer layer) {
        List<WeightedLatLng> data = layer.getOptions().getData();
        if (data.isEmpty()) return;
        double max = 0;
        for (WeightedLatLng p : data) max = Math.max(max, p.intensity);
        float radius = Math.max(2f, layer.getOptions().getSize() * map.pixelsPerMeter());
        Gradient gradient = layer.getOptions().getGradient();
        paint.reset();
        paint.setAntiAlias(true);
        for (WeightedLatLng p : data) {
            float[] s = map.toScreen(p.latLng);
            if (s[0] < -radius || s[1] < -radius || s[0] > getWidth() + radius || s[1] > getHeight() + radius) continue;
            float fraction = max > 0 ? (float) (p.intensity / max) : 1f;
            int color = gradient != null ? gradient.colorAt(fraction) : Color.RED;
            paint.setColor((color & 0x00FFFFFF) | 0x55000000);
            canvas.drawCircle(s[0], s[1], radius, paint);
        }
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        float[] s = map.toScreen(marker.getPosition());
        Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
        RectF r = MapDraw.iconRect(s[0], s[1], bitmap, marker.getAnchorU(), marker.getAnchorV());
        MapDraw.icon(canvas, paint, bitmap, r, -marker.getRotateAngle(), s[0], s[1], 0xFF1E88E5);
    }
}
