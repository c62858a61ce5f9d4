// Stand-in for the Baidu Map SDK's Transformation animation (not served by any registry): moves a marker
// through the given points, in equal time per leg, once per cycle.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.model.LatLng;

public class Transformation extends Animation {
    private final LatLng[] points;

    public Transformation(LatLng... points) {
        if (points == null || points.length == 0) {
            throw new IllegalArgumentException("Transformation needs at least one point");
        }
        this.points = points.clone();
    }

    @Override
    protected LatLng positionAt(float fraction, LatLng base) {
        if (points.length == 1) return points[0];
        float f = Math.max(0f, Math.min(1f, fraction));
        float scaled = f * (points.length - 1);
        int i = Math.min((int) scaled, points.length - 2);
        float t = scaled - i;
        LatLng a = points[i], b = points[i + 1];
        return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
    }
}
