// Stand-in for the Baidu Map SDK's MapStatus (not served by any registry): a snapshot of the camera
// (centre, zoom, rotation, overlook) plus the window and the visible bounds. A Builder leaves unset
// fields open, and a MapStatusUpdate made from it keeps the map's current value for them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;
    public final WinRound winRound;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, float rotate, float overlook, WinRound winRound, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        this.winRound = winRound;
        this.bound = bound;
    }

    @Override
    public String toString() {
        return "target: " + target + " zoom: " + zoom + " rotate: " + rotate + " overlook: " + overlook + " winRound: " + winRound;
    }

    public static final class Builder {
        LatLng target;
        float zoom = Float.NaN;
        float rotate = Float.NaN;
        float overlook = Float.NaN;

        public Builder() {
        }

        public Builder(MapStatus status) {
            if (status != null) {
                target = status.target;
                zoom = status.zoom;
                rotate = status.rotate;
                overlook = status.overlook;
            }
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        /** Fields left unset are NaN/null here; applying the status keeps the map's current values for them. */
        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook, null, null);
        }
    }
}
