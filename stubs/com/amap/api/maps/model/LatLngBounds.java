// Stand-in for the AMap 3D map SDK's LatLngBounds (the served jar needs native libraries): the smallest
// latitude/longitude box around the points included in its Builder (no wrap across the 180th meridian).
package com.amap.api.maps.model;

import standin.map.MapMath;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "southwest=" + southwest + ", northeast=" + northeast;
    }

    public static final class Builder {
        private final MapMath.Box box = new MapMath.Box();

        /** Widens the box to the point; a null point is skipped. */
        public Builder include(LatLng point) {
            if (point != null) box.include(point.latitude, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(box.south)) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(box.south, box.west), new LatLng(box.north, box.east));
        }
    }
}
