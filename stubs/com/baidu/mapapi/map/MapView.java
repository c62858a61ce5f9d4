// Stand-in for the Baidu Map SDK's MapView (not served by any registry; the real one renders with a
// native engine): a FrameLayout holding a BaiduMap. It draws the map's overlays (polylines, markers) over
// a plain tile grid for the current camera, pans on drag, zooms on pinch and on its zoom buttons, and
// turns taps into marker / polyline / map clicks. There are no base-map tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private static final int BACKGROUND = 0xFFF3F1EC;
    private static final int GRID = 0xFFE2DED6;

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private GestureDetector gestures;
    private ScaleGestureDetector scaleGestures;
    private LinearLayout zoomControls;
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
                map.tap(e.getX(), e.getY());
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
        button.setOnClickListener(v -> map.zoomByControl(delta));
        return button;
    }

    public final BaiduMap getMap() {
        return map;
    }

    /** Shows or hides the +/- zoom buttons (shown by default). */
    public final void showZoomControls(boolean show) {
        if (zoomControls != null) {
            zoomControls.setVisibility(show ? VISIBLE : GONE);
        }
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
        scaleGestures.onTouchEvent(event);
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
        double world = Projection.worldSize(map.zoom);
        double cell = 256.0 * Math.pow(2, map.zoom - Math.floor(map.zoom));
        double originX = Projection.mercX(map.target.longitude) * world - getWidth() / 2.0;
        double originY = Projection.mercY(map.target.latitude) * world - getHeight() / 2.0;
        paint.reset();
        paint.setColor(GRID);
        paint.setStrokeWidth(1f);
        for (double x = -(originX % cell); x < getWidth(); x += cell) {
            canvas.drawLine((float) x, 0, (float) x, getHeight(), paint);
        }
        for (double y = -(originY % cell); y < getHeight(); y += cell) {
            canvas.drawLine(0, (float) y, getWidth(), (float) y, paint);
        }
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        if (line.points.size() < 2) return;
        path.reset();
        boolean first = true;
        for (LatLng p : line.points) {
            float[] s = Projection.toScreen(map, p);
            if (first) path.moveTo(s[0], s[1]);
            else path.lineTo(s[0], s[1]);
            first = false;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(line.color);
        paint.setStrokeWidth(line.width);
        if (line.dottedLine) {
            paint.setPathEffect(new DashPathEffect(new float[]{line.width * 2f, line.width * 2f}, 0));
        }
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        float[] s = Projection.toScreen(map, marker.position);
        RectF r = markerBounds(map, marker);
        canvas.save();
        canvas.rotate(-marker.rotate, s[0], s[1] - marker.yOffset);
        Bitmap bitmap = marker.icon == null ? null : marker.icon.bitmap;
        paint.reset();
        paint.setAntiAlias(true);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, r, paint);
        } else {
            paint.setColor(0xFFE53935);
            canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, paint);
        }
        canvas.restore();
    }

    /** Screen rectangle of a marker's icon (default pin: 24 px). */
    static RectF markerBounds(BaiduMap map, Marker marker) {
        float[] s = Projection.toScreen(map, marker.position);
        Bitmap bitmap = marker.icon == null ? null : marker.icon.bitmap;
        float w = 24, h = 24;
        if (bitmap != null && !bitmap.isRecycled()) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }
        float left = s[0] - marker.anchorX * w;
        float top = s[1] - marker.anchorY * h - marker.yOffset;
        return new RectF(left, top, left + w, top + h);
    }

    /** Redraws unless paused; resuming redraws the latest state. */
    void requestRedraw() {
        if (!paused) postInvalidate();
    }
}
