// Stand-in for the AMap 3D map SDK's TileOverlayOptions (the served jar needs native libraries): what a tile
// overlay added with AMap.addTileOverlay draws; the stand-in draws heat maps only.
package com.amap.api.maps.model;

public class TileOverlayOptions {
    private HeatmapTileProvider provider;

    public TileOverlayOptions tileProvider(HeatmapTileProvider provider) {
        this.provider = provider;
        return this;
    }

    public HeatmapTileProvider getTileProvider() {
        return provider;
    }
}
