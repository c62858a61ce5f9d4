// Shared code of the map stand-ins (com.amap.api.maps and com.baidu.mapapi, standing in for the AMap and
// Baidu map SDKs): Web Mercator with a 256 px world at zoom 0, and the latitude/longitude box of the
// LatLngBounds builders.
package standin.map;

public final class MapMath {
    private MapMath() {
    }

    public static double mercX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    public static double mercY(double lat) {
        double l = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double s = Math.sin(Math.toRadians(l));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public static double lngOf(double x) {
        return x * 360.0 - 180.0;
    }

    /** y is clamped to the world, [0, 1]. */
    public static double latOf(double y) {
        y = Math.max(0, Math.min(1, y));
        return 90.0 - 360.0 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
    }

    public static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    /** Metres one pixel covers at this latitude. */
    public static double metersPerPixel(double lat, float zoom) {
        return 156543.03392 * Math.cos(Math.toRadians(lat)) / Math.pow(2, zoom);
    }

    /** The smallest box around the points included; south is NaN until the first. */
    public static final class Box {
        public double south = Double.NaN, west, north, east;

        public void include(double lat, double lng) {
            if (Double.isNaN(south)) {
                south = north = lat;
                west = east = lng;
            } else {
                south = Math.min(south, lat);
                north = Math.max(north, lat);
                west = Math.min(west, lng);
                east = Math.max(east, lng);
            }
        }
    }
}
