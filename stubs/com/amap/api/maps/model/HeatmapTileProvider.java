// Stand-in for the AMap 3D map SDK's HeatmapTileProvider (the served jar needs native libraries): the points
// of a heat map drawn as a tile overlay (TileOverlayOptions.tileProvider), with its gradient and its radius
// in pixels. The stand-in MapView draws it: a disc per point, coloured by how many points share its
// radius-sized screen cell.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class HeatmapTileProvider {
    private final List<LatLng> data;
    private final Gradient gradient;
    private final int radius;

    private HeatmapTileProvider(Builder builder) {
        this.data = Collections.unmodifiableList(new ArrayList<>(builder.data));
        this.gradient = builder.gradient;
        this.radius = builder.radius;
    }

    public List<LatLng> getData() {
        return data;
    }

    /** The gradient, or null for plain red. */
    public Gradient getGradient() {
        return gradient;
    }

    public int getRadius() {
        return radius;
    }

    public static class Builder {
        private final List<LatLng> data = new ArrayList<>();
        private Gradient gradient;
        private int radius = 12;

        /** The points; null entries are skipped. */
        public Builder data(Collection<LatLng> points) {
            data.clear();
            if (points != null) {
                for (LatLng p : points) if (p != null) data.add(p);
            }
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        /** Radius in pixels. */
        public Builder radius(int radius) {
            if (radius > 0) this.radius = radius;
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(this);
        }
    }
}
