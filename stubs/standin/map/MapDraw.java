// Shared code of the map stand-ins (com.amap.api.maps.MapView and com.baidu.mapapi.map.MapView, standing in
// for the AMap and Baidu map SDKs' views): the tile grid, a polyline's path and stroke, a marker's icon.
package standin.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.List;
import java.util.function.Function;

public final class MapDraw {
    private MapDraw() {
    }

    /** The 256 px tiles' edges for a camera at lat/lng and zoom, in the paint as it is. */
    public static void grid(Canvas canvas, Paint paint, View view, double lat, double lng, float zoom) {
        double world = MapMath.worldSize(zoom);
        double cell = 256.0 * Math.pow(2, zoom - Math.floor(zoom));
        double originX = MapMath.mercX(lng) * world - view.getWidth() / 2.0;
        double originY = MapMath.mercY(lat) * world - view.getHeight() / 2.0;
        for (double x = -(originX % cell); x < view.getWidth(); x += cell) {
            canvas.drawLine((float) x, 0, (float) x, view.getHeight(), paint);
        }
        for (double y = -(originY % cell); y < view.getHeight(); y += cell) {
            canvas.drawLine(0, (float) y, view.getWidth(), (float) y, paint);
        }
    }

    /** Sets path through the points' screen positions and paint to a round stroke of the colour and width. */
    public static <P> void line(Path path, Paint paint, List<P> points, Function<P, float[]> toScreen, int color, float width) {
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            float[] s = toScreen.apply(points.get(i));
            if (i == 0) path.moveTo(s[0], s[1]);
            else path.lineTo(s[0], s[1]);
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }

    /** Screen rectangle of an icon anchored at x,y (a 24 px pin without a usable bitmap). */
    public static RectF iconRect(float x, float y, Bitmap bitmap, float anchorX, float anchorY) {
        float w = 24, h = 24;
        if (bitmap != null && !bitmap.isRecycled()) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }
        float left = x - anchorX * w;
        float top = y - anchorY * h;
        return new RectF(left, top, left + w, top + h);
    }

    /** The bitmap in r (a disc of pinColor without a usable one), turned by angle degrees about x,y. */
    public static void icon(Canvas canvas, Paint paint, Bitmap bitmap, RectF r, float angle, float x, float y, int pinColor) {
        canvas.save();
        canvas.rotate(angle, x, y);
        paint.reset();
        paint.setAntiAlias(true);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, r, paint);
        } else {
            paint.setColor(pinColor);
            canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, paint);
        }
        canvas.restore();
    }
}
