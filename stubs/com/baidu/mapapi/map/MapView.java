// Stand-in for the Baidu Map SDK's MapView (not served by any registry; the real one renders with a
// native engine): a FrameLayout holding a BaiduMap. It draws the map's overlays (polylines, markers) over
// a plain tile grid for the current camera, pans on drag, zooms on pinch and on its zoom buttons, and
// turns taps into marker / polyline / map clicks. There are no base-map tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import standin.map.MapDraw;
import standin.map.MapGestures;

public class MapView extends FrameLayout {
    private static final int BACKGROUND = 0xFFF3F1EC;
    private static final int GRID = 0xFFE2DED6;

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final MapGestures gestures;
    private boolean destroyed;
    private boolean paused;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        setWillNotDraw(false);
        setClickable(true);
        gestures = new MapGestures(this, map::panBy, map::tap, map::zoomBy, (delta, x, y) -> map.zoomByControl(delta));
    }

    public final BaiduMap getMap() {
        return map;
    }

    /** Shows or hides the +/- zoom buttons (shown by default). */
    public final void showZoomControls(boolean show) {
        if (gestures != null) gestures.showZoomControls(show);
    }

    public final void onResume() {
        paused = false;
        invalidate();
    }

    public final void onPause() {
        paused = true;
    }

    /** Releases the map: its overlays and listeners are dropped and the view stops responding. */
    public final void onDestroy() {
        destroyed = true;
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) return false;
        map.dispatchTouch(event);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            map.gestureEnd();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        if (destroyed) return;
        drawGrid(canvas);
        for (Overlay overlay : map.overlaysByZIndex()) {
            if (!overlay.visible) continue;
            if (overlay instanceof Polyline) {
                drawPolyline(canvas, (Polyline) overlay);
            } else if (overlay instanceof Marker) {
                drawMarker(canvas, (Marker) overlay);
            }
        }
    }

    private void drawGrid(Canvas canvas) {
        paint.reset();
        paint.setColor(GRID);
        paint.setStrokeWidth(1f);
        MapDraw.grid(canvas, paint, this, map.target.latitude, map.target.longitude, map.zoom);
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        if (line.points.size() < 2) return;
        MapDraw.line(path, paint, line.points, p -> Projection.toScreen(map, p), line.color, line.width);
        if (line.dottedLine) {
            paint.setPathEffect(new DashPathEffect(new float[]{line.width * 2f, line.width * 2f}, 0));
        }
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        float[] s = Projection.toScreen(map, marker.position);
        Bitmap bitmap = marker.icon == null ? null : marker.icon.bitmap;
        MapDraw.icon(canvas, paint, bitmap, markerBounds(map, marker), -marker.rotate, s[0], s[1] - marker.yOffset, 0xFFE53935);
    }

    /** Screen rectangle of a marker's icon (default pin: 24 px). */
    static RectF markerBounds(BaiduMap map, Marker marker) {
        float[] s = Projection.toScreen(map, marker.position);
        Bitmap bitmap = marker.icon == null ? null : marker.icon.bitmap;
        return MapDraw.iconRect(s[0], s[1] - marker.yOffset, bitmap, marker.anchorX, marker.anchorY);
    }

    /** Redraws unless paused; resuming redraws the latest state. */
    void requestRedraw() {
        if (!paused) postInvalidate();
    }
}
