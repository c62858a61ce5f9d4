// Stand-in for the AMap 3D map SDK's MyLocationStyle (the served jar needs native libraries): how AMap shows
// the device's position once setMyLocationEnabled(true): the icon, the accuracy circle's colours, how often
// the position is asked for, and the type (whether the camera follows; see AMap.setMyLocationEnabled).
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** The icon turns with the heading; the camera stays where it is. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private BitmapDescriptor icon;
    private int type = 4;
    private long interval = 1000;
    private int strokeColor = 0xFF3F8CF4;
    private int radiusFillColor = 0x283F8CF4;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    /** Milliseconds between position updates. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }

    public int getMyLocationType() {
        return type;
    }

    public long getInterval() {
        return interval;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }
}
