// Stand-in for the Baidu Map SDK's Projection (not served by any registry): converts between map points
// and screen pixels of the MapView for the map's current centre, zoom and rotation (Web Mercator,
// 256 px world at zoom 0).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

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
        double mpp = 156543.03392 * Math.cos(Math.toRadians(map.target.latitude)) / Math.pow(2, map.zoom);
        return (float) (meters / mpp);
    }

    static double mercX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double mercY(double lat) {
        double l = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double s = Math.sin(Math.toRadians(l));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lngOf(double x) {
        return x * 360.0 - 180.0;
    }

    static double latOf(double y) {
        return 90.0 - 360.0 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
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
        my = Math.max(0, Math.min(1, my));
        return new LatLng(latOf(my), lngOf(mx));
    }
}
