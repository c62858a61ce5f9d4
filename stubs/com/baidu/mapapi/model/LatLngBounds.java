// Stand-in for the Baidu Map SDK's LatLngBounds (not served by any registry): the smallest
// latitude/longitude rectangle holding the points given to its Builder.
package com.baidu.mapapi.model;

import standin.map.MapMath;

public final class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
    }

    public boolean contains(LatLng point) {
        return point != null
                && point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    @Override
    public String toString() {
        return "southwest: " + southwest + " northeast: " + northeast;
    }

    public static final class Builder {
        private final MapMath.Box box = new MapMath.Box();

        public Builder include(LatLng point) {
            if (point != null) box.include(point.latitude, point.longitude);
            return this;
        }

        /** With nothing included the bounds are the single point (0,0). */
        public LatLngBounds build() {
            if (Double.isNaN(box.south)) {
                return new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
            }
            return new LatLngBounds(new LatLng(box.north, box.east), new LatLng(box.south, box.west));
        }
    }
}
