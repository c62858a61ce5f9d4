// Stand-in for the Baidu Map SDK's MapStatusUpdate (not served by any registry): a described camera
// change that BaiduMap applies to its current status (see MapStatusUpdateFactory).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    static final int NEW_STATUS = 1, NEW_LATLNG = 2, NEW_BOUNDS = 3, NEW_LATLNG_ZOOM = 4, ZOOM_TO = 5;

    final int kind;
    MapStatus status;
    LatLng target;
    LatLngBounds bounds;
    int width, height;
    float zoom = Float.NaN;

    MapStatusUpdate(int kind) {
        this.kind = kind;
    }
}
