// Stand-in for the Baidu Map SDK's MapPoi (not served by any registry): a point of interest tapped on the
// base map, handed to BaiduMap.OnMapClickListener.onMapPoiClick. The stand-in map draws no base-map POIs,
// so it never reports one.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    private final String name;
    private final LatLng position;
    private final String uid;

    public MapPoi(String name, LatLng position, String uid) {
        this.name = name;
        this.position = position;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getUid() {
        return uid;
    }
}
