// Stand-in for the AMap 3D map SDK's HeatMapItem (the served jar needs native libraries): the heat cell
// around a point: the weighted centre of its data points, their summed weight and their indexes in the
// layer's data.
package com.amap.api.maps.model;

public class HeatMapItem {
    private final LatLng center;
    private final double intensity;
    private final int[] indexes;

    public HeatMapItem(LatLng center, double intensity, int[] indexes) {
        this.center = center;
        this.intensity = intensity;
        this.indexes = indexes;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getIntensity() {
        return intensity;
    }

    public int[] getIndexes() {
        return indexes;
    }
}
