// Stand-in for the Baidu Location SDK's BDLocation (not served by any registry, native code): one
// position fix as LocationClient reports it, in the coordinate type the client was asked for.
package com.baidu.location;

/**
 * Holds one fix as plain fields with getters and setters, and the copy constructor copies every
 * field so that each listener and getLastKnownLocation get an object of their own.
 * getGpsAccuracyStatus grades a fix only when its locType is TypeGpsLocation and its radius is
 * positive, and then by that radius: 8 m gives GOOD, 25 m gives MID and 40 m gives BAD, while a
 * network fix of 8 m gives UNKNOWN. hasAltitude and hasSpeed treat zero as absent, and
 * getNetworkLocationType returns whatever LocationClient passed to the package-private
 * setProvider.
 */
public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeCacheLocation = 65;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    public static final int GPS_ACCURACY_UNKNOWN = 0;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_MID = 2;
    public static final int GPS_ACCURACY_BAD = 3;

    private double latitude;
    private double longitude;
    private double altitude;
    private float radius;
    private float speed;
    private float direction = -1;
    private int locType = TypeNone;
    private String coorType = "gcj02";
    private String time;
    private long timeMillis;
    private String provider;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String locTypeDescription;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        altitude = other.altitude;
        radius = other.radius;
        speed = other.speed;
        direction = other.direction;
        locType = other.locType;
        coorType = other.coorType;
        time = other.time;
        timeMillis = other.timeMillis;
        provider = other.provider;
        addrStr = other.addrStr;
        country = other.country;
        province = other.province;
        city = other.city;
        district = other.district;
        street = other.street;
        streetNumber = other.streetNumber;
        locTypeDescription = other.locTypeDescription;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public boolean hasAltitude() { return altitude != 0; }
    /** Accuracy radius in metres. */
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    /** Speed in km/h. */
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public boolean hasSpeed() { return speed > 0; }
    /** Heading in degrees clockwise from north, -1 when unknown. */
    public float getDirection() { return direction; }
    public void setDirection(float direction) { this.direction = direction; }
    /**
     * Quality of a GPS fix from its accuracy radius: GOOD up to 10 m, MID up to 30 m, BAD beyond;
     * UNKNOWN for fixes that did not come from GPS.
     */
    public int getGpsAccuracyStatus() {
        if (locType != TypeGpsLocation || radius <= 0) return GPS_ACCURACY_UNKNOWN;
        if (radius <= 10) return GPS_ACCURACY_GOOD;
        if (radius <= 30) return GPS_ACCURACY_MID;
        return GPS_ACCURACY_BAD;
    }
    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public String getLocTypeDescription() { return locTypeDescription; }
    public void setLocTypeDescription(String locTypeDescription) { this.locTypeDescription = locTypeDescription; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    /** Fix time as "yyyy-MM-dd HH:mm:ss". */
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public long getTimeMillis() { return timeMillis; }
    public void setTimeMillis(long timeMillis) { this.timeMillis = timeMillis; }
    /** The Android provider that gave the fix (gps, network, fused, passive). */
    public String getNetworkLocationType() { return provider; }
    void setProvider(String provider) { this.provider = provider; }
    public String getAddrStr() { return addrStr; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getStreetNumber() { return streetNumber; }
    public void setStreetNumber(String streetNumber) { this.streetNumber = streetNumber; }

    @Override
    public String toString() {
        return "BDLocation{lat=" + latitude + ", lng=" + longitude + ", radius=" + radius + ", locType=" + locType
                + ", coorType=" + coorType + ", time=" + time + ", addr=" + addrStr + "}";
    }
}
