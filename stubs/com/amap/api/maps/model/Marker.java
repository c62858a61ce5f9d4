// Stand-in for the AMap 3D map SDK's Marker (the served jar needs native libraries): an icon at a
// position on an AMap, with anchor and rotation; made by AMap.addMarker.
package com.amap.api.maps.model;

public final class Marker {
    LatLng position;
    BitmapDescriptor icon;
    float anchorU;
    float anchorV;
    private float rotateAngle;
    private boolean visible = true;
    private boolean removed;
    private final Runnable onChange;
    private final Runnable onRemove;

    /** Made by AMap.addMarker: onChange redraws the map, onRemove takes the marker off it. */
    public Marker(MarkerOptions options, Runnable onChange, Runnable onRemove) {
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.onChange = onChange;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        changed();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    /** Rotation in degrees, counter-clockwise. */
    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        changed();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public boolean isRemoved() {
        return removed;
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
