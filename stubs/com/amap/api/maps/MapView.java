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
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {
    private static final int BACKGROUND = 0xFFF5F3EF;
    private static final int GRID = 0xFFE4E0D8;
    private static final String STATE_LAT = "amap.camera.lat";
    private static final String STATE_LNG = "amap.camera.lng";
    private static final String STATE_ZOOM = "amap.camera.zoom";

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private LinearLayout zoomControls;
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
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleGestures.isInProgress()) return false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                map.panBy(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.click(map.fromScreen(e.getX(), e.getY()));
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (factor > 0) {
                    map.zoomBy((float) (Math.log(factor) / Math.log(2)), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        addZoomControls(context);
    }

    private void addZoomControls(Context context) {
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (36 * density);
        zoomControls.addView(zoomButton(context, "+", 1f), new LinearLayout.LayoutParams(size, size));
        zoomControls.addView(zoomButton(context, "\u2212", -1f), new LinearLayout.LayoutParams(size, size));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        int margin = (int) (12 * density);
        lp.setMargins(margin, margin, margin, margin);
        addView(zoomControls, lp);
    }

    private TextView zoomButton(Context context, String label, float delta) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextSize(20);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.WHITE);
        button.setTextColor(Color.DKGRAY);
        button.setOnClickListener(v -> map.zoomBy(delta, getWidth() / 2f, getHeight() / 2f));
        return button;
    }

    void showZoomControls(boolean show) {
        if (zoomControls != null) zoomControls.setVisibility(show ? VISIBLE : GONE);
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
        scaleGestures.onTouchEvent(event);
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
        for (int i = 0; i < points.size(); i++) {
            float[] s = map.toScreen(points.get(i));
            if (i == 0) path.moveTo(s[0], s[1]);
            else path.lineTo(s[0], s[1]);
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(line.getWidth());
        paint.setColor(line.getColor());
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
        double world = AMap.worldSize(map.zoom);
        double cell = 256.0 * Math.pow(2, map.zoom - Math.floor(map.zoom));
        double originX = AMap.mercX(map.target.longitude) * world - getWidth() / 2.0;
        double originY = AMap.mercY(map.target.latitude) * world - getHeight() / 2.0;
        paint.reset();
        paint.setColor(GRID);
        for (double x = -(originX % cell); x < getWidth(); x += cell) {
            canvas.drawLine((float) x, 0, (float) x, getHeight(), paint);
        }
        for (double y = -(originY % cell); y < getHeight(); y += cell) {
            canvas.drawLine(0, (float) y, getWidth(), (float) y, paint);
        }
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
        float w = 24, h = 24;
        boolean hasBitmap = bitmap != null && !bitmap.isRecycled();
        if (hasBitmap) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }
        float left = s[0] - marker.getAnchorU() * w;
        float top = s[1] - marker.getAnchorV() * h;
        RectF r = new RectF(left, top, left + w, top + h);
        canvas.save();
        canvas.rotate(-marker.getRotateAngle(), s[0], s[1]);
        paint.reset();
        paint.setAntiAlias(true);
        if (hasBitmap) {
            canvas.drawBitmap(bitmap, null, r, paint);
        } else {
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(r.centerX(), r.centerY(), w / 2f, paint);
        }
        canvas.restore();
    }
}
