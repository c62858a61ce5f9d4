// Stand-in for the AMap 3D map SDK's HeatMapLayerOptions (the served jar needs native libraries): data and
// look of a heat-map layer.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMapLayerOptions {
    List<WeightedLatLng> data = new ArrayList<>();
    Gradient gradient;
    int size = 2000;
    int gap;
    float minZoom = 3f;
    float maxZoom = 20f;
    int type;
    float zIndex;

    /** The weighted points; null entries are skipped. */
    public HeatMapLayerOptions weightedData(Collection<WeightedLatLng> data) {
        this.data = new ArrayList<>();
        if (data != null) {
            for (WeightedLatLng p : data) if (p != null) this.data.add(p);
        }
        return this;
    }

    public HeatMapLayerOptions gradient(Gradient gradient) {
        this.gradient = gradient;
        return this;
    }

    /** Radius of a heat cell in metres. */
    public HeatMapLayerOptions size(int size) {
        if (size > 0) this.size = size;
        return this;
    }

    /** Recorded; the stand-in aggregates at every zoom. */
    public HeatMapLayerOptions gap(int gap) {
        this.gap = gap;
        return this;
    }

    public HeatMapLayerOptions minZoom(float minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public HeatMapLayerOptions maxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    /** Recorded; the stand-in draws every type as round cells. */
    public HeatMapLayerOptions type(int type) {
        this.type = type;
        return this;
    }

    public HeatMapLayerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public List<WeightedLatLng> getData() { return data; }
    public Gradient getGradient() { return gradient; }
    public int getSize() { return size; }
    public float getMinZoom() { return minZoom; }
    public float getMaxZoom() { return maxZoom; }
    public float getZIndex() { return zIndex; }
}
