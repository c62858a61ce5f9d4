// Stand-in for the Baidu Navi SDK's BNaviLocation (not served by any registry): the vehicle position the
// route guide reports (BD09LL).
package com.baidu.navisdk.adapter.struct;

public class BNaviLocation {
    private final double latitude;
    private final double longitude;
    private final float speed;
    private final float direction;
    private final float accuracy;
    private final long time;

    public BNaviLocation(double latitude, double longitude, float speed, float direction, float accuracy, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.direction = direction;
        this.accuracy = accuracy;
        this.time = time;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    /** km/h. */
    public float getSpeed() { return speed; }
    public float getDirection() { return direction; }
    public float getAccuracy() { return accuracy; }
    public long getTime() { return time; }
}
