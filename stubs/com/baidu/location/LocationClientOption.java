// Stand-in for the Baidu Location SDK's LocationClientOption (not served by any registry): how often and
// in which coordinate type LocationClient reports, and whether it adds an address.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors, Fuzzy_Locating }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    boolean needAddress;
    boolean locationNotify;

    public LocationClientOption() {
    }

    public LocationClientOption(LocationClientOption other) {
        locationMode = other.locationMode;
        coorType = other.coorType;
        scanSpan = other.scanSpan;
        openGps = other.openGps;
        needAddress = other.needAddress;
        locationNotify = other.locationNotify;
    }

    public void setLocationMode(LocationMode mode) { if (mode != null) locationMode = mode; }
    public LocationMode getLocationMode() { return locationMode; }
    /** "gcj02" (default), "bd09ll", "bd09" (treated as bd09ll) or "wgs84". */
    public void setCoorType(String coorType) { if (coorType != null) this.coorType = coorType; }
    public String getCoorType() { return coorType; }
    /** Report interval in ms; below 1000 the client reports one fix per start/requestLocation. */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public int getScanSpan() { return scanSpan; }
    /** Lets the client use the GPS provider (off: network/passive providers only). */
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public boolean isOpenGps() { return openGps; }
    /** Adds the address (Android's Geocoder) to each fix. */
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public boolean isNeedAddress() { return needAddress; }
    /** When set, a GPS fix is reported as soon as it arrives instead of at the next interval. */
    public void setLocationNotify(boolean locationNotify) { this.locationNotify = locationNotify; }
}
