// Stand-in for the Baidu Map SDK's Projection (not served by any registry): converts between map points
// and screen pixels of the MapView for the map's current centre, zoom and rotation (Web Mercator,
// 256 px world at zoom 0).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import static standin.map.MapMath.*;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) return null;
        float[] p = toScreen(map, latLng);
        return new Point(Math.round(p[0]), Math.round(p[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) return null;
        return fromScreen(map, point.x, point.y);
    }

    /** Metres covered by one pixel at the map centre. */
    public float metersToEquatorPixels(float meters) {
        return (float) (meters / metersPerPixel(map.target.latitude, map.zoom));
    }

    static float[] toScreen(BaiduMap map, LatLng ll) {
        double world = worldSize(map.zoom);
        double dx = (mercX(ll.longitude) - mercX(map.target.longitude)) * world;
        double dy = (mercY(ll.latitude) - mercY(map.target.latitude)) * world;
        double r = Math.toRadians(map.rotate);
        double rx = dx * Math.cos(r) - dy * Math.sin(r);
        double ry = dx * Math.sin(r) + dy * Math.cos(r);
        return new float[]{(float) (rx + map.viewWidth() / 2.0), (float) (ry + map.viewHeight() / 2.0)};
    }

    static LatLng fromScreen(BaiduMap map, float x, float y) {
        double world = worldSize(map.zoom);
        double rx = x - map.viewWidth() / 2.0;
        double ry = y - map.viewHeight() / 2.0;
        double r = -Math.toRadians(map.rotate);
        double dx = rx * Math.cos(r) - ry * Math.sin(r);
        double dy = rx * Math.sin(r) + ry * Math.cos(r);
        double mx = mercX(map.target.longitude) + dx / world;
        double my = mercY(map.target.latitude) + dy / world;
        mx = mx - Math.floor(mx);
        return new LatLng(latOf(my), lngOf(mx));
    }
}
