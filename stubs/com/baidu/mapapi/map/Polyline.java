// Stand-in for the Baidu Map SDK's Polyline (not served by any registry): a line through points drawn on
// the BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain fields filled by PolylineOptions.createOverlay; setPoints copies its list, setWidth
 * ignores zero or less, and each setter calls changed().
 */
public final class Polyline extends Overlay {
    List<LatLng> points = new ArrayList<>();
    int color;
    int width;
    boolean dottedLine;

    Polyline() {
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public void setPoints(List<LatLng> points) {
        if (points == null || points.size() < 2) throw new IllegalArgumentException("points count can not less than 2");
        this.points = new ArrayList<>(points);
        changed();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        if (width > 0) this.width = width;
        changed();
    }

    public boolean isDottedLine() {
        return dottedLine;
    }
}
