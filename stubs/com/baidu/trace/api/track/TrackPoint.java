// Stand-in for the Baidu Trace SDK's TrackPoint (not served by any registry): one gathered position of an
// entity (BD09LL), with its time in seconds.
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class TrackPoint {
    private LatLng location;
    private long locTime;
    private double speed;
    private double direction;
    private double radius;

    public TrackPoint() {
    }

    public TrackPoint(LatLng location, long locTime, double speed, double direction, double radius) {
        this.location = location;
        this.locTime = locTime;
        this.speed = speed;
        this.direction = direction;
        this.radius = radius;
    }

    public LatLng getLocation() { return location; }
    public void setLocation(LatLng location) { this.location = location; }
    /** Unix time in seconds. */
    public long getLocTime() { return locTime; }
    public void setLocTime(long locTime) { this.locTime = locTime; }
    /** km/h. */
    public double getSpeed() { return speed; }
    public void setSpeed(double speed) { this.speed = speed; }
    public double getDirection() { return direction; }
    public void setDirection(double direction) { this.direction = direction; }
    /** Accuracy in metres. */
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; }
}
