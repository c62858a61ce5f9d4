// Stand-in for the AMap 3D map SDK's Polyline (the served jar needs native libraries): a line through
// points on an AMap; made by AMap.addPolyline.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {
    private List<LatLng> points;
    private int color;
    private float width;
    /**
     * The z-index is fixed when the line is made in this stub, unlike AMap's Polyline, which also
     * offers setZIndex to change it later.
     */
    private final float zIndex;
    private boolean visible = true;
    private boolean removed;
    private final Runnable onChange;
    private final Runnable onRemove;

    /** Made by AMap.addPolyline: onChange redraws the map, onRemove takes the line off it. */
    public Polyline(PolylineOptions options, Runnable onChange, Runnable onRemove) {
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
        this.zIndex = options.zIndex;
        this.onChange = onChange;
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>();
        if (points != null) {
            for (LatLng p : points) if (p != null) this.points.add(p);
        }
        changed();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        if (width > 0) this.width = width;
        changed();
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (onRemove != null) onRemove.run();
    }

    private void changed() {
        if (!removed && onChange != null) onChange.run();
    }
}
