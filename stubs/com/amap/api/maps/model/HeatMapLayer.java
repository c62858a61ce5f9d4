// Stand-in for the AMap 3D map SDK's HeatMapLayer (the served jar needs native libraries): a heat-map layer
// on an AMap, shown between its min and max zoom. getHeatMapItem aggregates the data points within the
// cell radius (options.size metres, haversine) of the asked point.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleSupplier;

public class HeatMapLayer {
    private final HeatMapLayerOptions options;
    private final DoubleSupplier zoom;
    private final Runnable onRemove;
    private boolean visible = true;
    private boolean removed;

    /** Made by AMap.addHeatMapLayer: zoom reads the map's zoom, onRemove takes the layer off the map. */
    public HeatMapLayer(HeatMapLayerOptions options, DoubleSupplier zoom, Runnable onRemove) {
        this.options = options;
        this.zoom = zoom;
        this.onRemove = onRemove;
    }

    public HeatMapLayerOptions getOptions() {
        return options;
    }

    /** True while the layer is visible at the map's current zoom. */
    public boolean isShown() {
        double z = zoom.getAsDouble();
        return visible && !removed && z >= options.minZoom && z <= options.maxZoom;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (onRemove != null) onRemove.run();
    }

    /** The heat cell around the point, or null when the layer is not shown or no data point is near. */
    public HeatMapItem getHeatMapItem(LatLng point) {
        if (point == null || !isShown()) return null;
        List<Integer> hits = new ArrayList<>();
        double weight = 0, lat = 0, lng = 0;
        List<WeightedLatLng> data = options.data;
        for (int i = 0; i < data.size(); i++) {
            WeightedLatLng p = data.get(i);
            if (meters(point, p.latLng) <= options.size) {
                hits.add(i);
                weight += p.intensity;
                lat += p.latLng.latitude * p.intensity;
                lng += p.latLng.longitude * p.intensity;
            }
        }
        if (hits.isEmpty()) return null;
        int[] indexes = new int[hits.size()];
        double plainLat = 0, plainLng = 0;
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = hits.get(i);
            plainLat += data.get(indexes[i]).latLng.latitude;
            plainLng += data.get(indexes[i]).latLng.longitude;
        }
        LatLng center = weight > 0 ? new LatLng(lat / weight, lng / weight)
                : new LatLng(plainLat / indexes.length, plainLng / indexes.length);
        return new HeatMapItem(center, weight, indexes);
    }

    static double meters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
