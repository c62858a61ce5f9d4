// Stand-in for the Baidu Map SDK's Marker (not served by any registry): an icon at a position on the
// BaiduMap, with anchor, rotation and a position animation (see animation.Transformation).
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    int yOffset;
    float anchorX = 0.5f;
    float anchorY = 1.0f;
    float rotate;
    private Animation animation;

    Marker() {
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("marker's position can not be null");
        this.position = position;
        changed();
    }

    /** Moves the marker; the stand-in draws no info windows, so this is setPosition. */
    public void setPositionWithInfoWindow(LatLng position) {
        setPosition(position);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        changed();
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    /** Rotation in degrees, counter-clockwise like the SDK. */
    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    public float getRotate() {
        return rotate;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setAnimation(Animation animation) {
        if (this.animation != null && this.animation != animation) {
            this.animation.cancel();
        }
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) {
            animation.startOn(this);
        }
    }

    public void cancelAnimation() {
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    public void remove() {
        cancelAnimation();
        super.remove();
    }
}
