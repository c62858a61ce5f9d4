// Stand-in for the AMap 3D map SDK's CoordinateConverter (the served jar needs native libraries): converts
// a Baidu (BD-09) or GPS (WGS-84) point to AMap's GCJ-02 with the published offset formulas (points
// outside China carry no GCJ-02 offset); the formulas are the Baidu stand-in's, which converts both ways.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { BAIDU, GPS }

    private CoordType from = CoordType.GPS;
    private LatLng coord;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        if (type != null) this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    /** The GCJ-02 point for the coordinate given, or null when none was given. */
    public LatLng convert() {
        if (coord == null) return null;
        double[] gcj = from == CoordType.BAIDU
                ? com.baidu.mapapi.utils.CoordinateConverter.bd09ToGcj02(coord.latitude, coord.longitude)
                : com.baidu.mapapi.utils.CoordinateConverter.wgs84ToGcj02(coord.latitude, coord.longitude);
        return new LatLng(gcj[0], gcj[1]);
    }
}
