// Shared code of the map stand-ins (com.amap.api.maps.MapView and com.baidu.mapapi.map.MapView, standing in
// for the AMap and Baidu map SDKs' views): pans on drag, zooms on pinch, passes taps on and shows the +/- zoom
// buttons at the view's bottom end.
package standin.map;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Turns touches on a map view into pan, pinch-zoom and tap callbacks, and adds +/- buttons at its
 * bottom end. The owner passes each MotionEvent to onTouchEvent, which feeds the scale detector
 * first, so a drag during a pinch does not pan. A pinch factor becomes log2 levels: doubling the
 * finger span zooms in by one.
 */
public final class MapGestures {
    /** A drag's distance or a tap's point, in pixels. */
    public interface Xy {
        void at(float x, float y);
    }

    /** Zoom by delta levels about a point of the view. */
    public interface Zoom {
        void by(float delta, float focusX, float focusY);
    }

    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private final LinearLayout zoomControls;

    /** The zoom buttons zoom by one level about the view's centre. */
    public MapGestures(FrameLayout view, Xy pan, Xy tap, Zoom pinch, Zoom button) {
        Context context = view.getContext();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleGestures.isInProgress()) return false;
                if (view.getParent() != null) view.getParent().requestDisallowInterceptTouchEvent(true);
                pan.at(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap.at(e.getX(), e.getY());
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (factor > 0) {
                    pinch.by((float) (Math.log(factor) / Math.log(2)), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (36 * density);
        for (String label : new String[]{"+", "\u2212"}) {
            float delta = label.equals("+") ? 1f : -1f;
            TextView b = new TextView(context);
            b.setText(label);
            b.setTextSize(20);
            b.setGravity(Gravity.CENTER);
            b.setBackgroundColor(Color.WHITE);
            b.setTextColor(Color.DKGRAY);
            b.setOnClickListener(v -> button.by(delta, view.getWidth() / 2f, view.getHeight() / 2f));
            zoomControls.addView(b, new LinearLayout.LayoutParams(size, size));
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        int margin = (int) (12 * density);
        lp.setMargins(margin, margin, margin, margin);
        view.addView(zoomControls, lp);
    }

    public void onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
