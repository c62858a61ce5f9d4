/*
 * Mutable, serializable record of a single location fix: position, altitude, speed, bearing and
 * accuracy as floats, int codes for the fix source and network, and order and duty strings. Plain
 * getters and setters read and write the public fields. Three conversion methods turn the int
 * codes into GpsProto.DriverLocation enum values for a protobuf location message, mapping any
 * unrecognised code to a default constant.
 */
package com.belletor.im.baseprobufbean;

import com.belletor.im.protobuf.GpsProto;

import java.io.Serializable;

/**
 * 定位数据更所有信息结构
 */
public class GpsLocDTO implements Serializable {

    public float speed;//速度
    public float bearing;//方向角
    public float lng;//经度
    public float lat;//纬度
    public float accuracy;//精度
    public float altitude;//海拔高度
    /**
     * Only 0, 1 and 2 have a proto counterpart; getNetWorkTypePro maps every other value,
     * negatives included, to DEFAULT, the same result as 0.
     */
    public int networkType;//网络类型   联网类型. 0-未知 1-wifi 2-4G
    /**
     * getProviderPro maps codes outside 0 to 3 to GPS, so after conversion an invalid code looks
     * the same as a real GPS fix.
     */
    public int provider;//定位类型 0-GPS 1-WIFI 2-基站 3-地图
    /**
     * Kept and exposed through its accessors, but the proto coordinate type comes from
     * getCoordTypePro, which does not read this field.
     */
    public int coordType;//坐标系
    /**
     * Nothing in this class checks or changes these strings; null is stored and returned as given.
     */
    public String duty_status;
    public String order_no;
    public String flow_code;
    public String addr;
    public String order_status;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public int getCoordType() {
        return coordType;
    }

    public void setCoordType(int coordType) {
        this.coordType = coordType;
    }

    public String getDuty_status() {
        return duty_status;
    }

    public void setDuty_status(String duty_status) {
        this.duty_status = duty_status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getFlow_code() {
        return flow_code;
    }

    public void setFlow_code(String flow_code) {
        this.flow_code = flow_code;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * Switch on the raw code, for example provider 2 gives STATION and provider 7 falls through to
     * the default branch.
     */
    public GpsProto.DriverLocation.Provider getProviderPro() {
        switch (provider) {
            case 0:
                return GpsProto.DriverLocation.Provider.GPS;
            case 1:
                return GpsProto.DriverLocation.Provider.PROVIDER_WIFI;
            case 2:
                return GpsProto.DriverLocation.Provider.STATION;
            case 3:
                return GpsProto.DriverLocation.Provider.MAP;
            default:
                // Fallback for any unknown provider code, chosen to match code 0.
                return GpsProto.DriverLocation.Provider.GPS;

        }
    }

    //联网类型. 0-未知 1-WIFI 2-4G
    public GpsProto.DriverLocation.NetWorkType getNetWorkTypePro() {
        // For example networkType 2 gives MOBILE, while networkType -1 or 5 reaches the default
        // branch and gives DEFAULT.
        switch (networkType) {
            case 0:
                return GpsProto.DriverLocation.NetWorkType.DEFAULT;
            case 1:
                return GpsProto.DriverLocation.NetWorkType.WIFI;
            case 2:
                return GpsProto.DriverLocation.NetWorkType.MOBILE;
            default:
                return GpsProto.DriverLocation.NetWorkType.DEFAULT;
        }

    }

    // 坐标系固定按百度坐标上报
    public GpsProto.DriverLocation.CoordType getCoordTypePro() {
        return GpsProto.DriverLocation.CoordType.BAI_DU;
    }

}
