// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (not served by any registry): builds the camera
// changes the app asks BaiduMap to apply.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        MapStatusUpdate u = new MapStatusUpdate(MapStatusUpdate.NEW_STATUS);
        u.status = status;
        return u;
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        MapStatusUpdate u = new MapStatusUpdate(MapStatusUpdate.NEW_LATLNG);
        u.target = latLng;
        return u;
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        MapStatusUpdate u = new MapStatusUpdate(MapStatusUpdate.NEW_LATLNG_ZOOM);
        u.target = latLng;
        u.zoom = zoom;
        return u;
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        MapStatusUpdate u = new MapStatusUpdate(MapStatusUpdate.ZOOM_TO);
        u.zoom = zoom;
        return u;
    }

    /** Centres on the bounds with the largest zoom at which they fit the map window. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return newLatLngBounds(bounds, 0, 0);
    }

    /** Centres on the bounds with the largest zoom at which they fit a width x height pixel area. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        MapStatusUpdate u = new MapStatusUpdate(MapStatusUpdate.NEW_BOUNDS);
        u.bounds = bounds;
        u.width = width;
        u.height = height;
        return u;
    }
}
