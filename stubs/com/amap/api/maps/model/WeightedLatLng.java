// Stand-in for the AMap 3D map SDK's WeightedLatLng (the served jar needs native libraries): a heat-map
// point with its weight.
package com.amap.api.maps.model;

public class WeightedLatLng {
    public static final double DEFAULT_INTENSITY = 1.0;

    public final LatLng latLng;
    public final double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        if (latLng == null) throw new IllegalArgumentException("latLng can not be null");
        this.latLng = latLng;
        this.intensity = intensity >= 0 ? intensity : DEFAULT_INTENSITY;
    }

    public WeightedLatLng(LatLng latLng) {
        this(latLng, DEFAULT_INTENSITY);
    }
}
