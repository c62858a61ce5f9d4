// Stand-in for the Baidu Map SDK's PoiInfo (not served by any registry): one point of interest, as kept in
// the stand-in PoiSearch's in-memory list and returned by its searches.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public String province;
    public String city;
    public String area;
    public String phoneNum;
    public String tag;
    public LatLng location;
    /** Metres from the centre of the search that returned it (0 outside a search result). */
    public int distance;

    public PoiInfo() {
    }

    public PoiInfo(PoiInfo other) {
        uid = other.uid;
        name = other.name;
        address = other.address;
        province = other.province;
        city = other.city;
        area = other.area;
        phoneNum = other.phoneNum;
        tag = other.tag;
        location = other.location;
        distance = other.distance;
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getPhoneNum() { return phoneNum; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public LatLng getLocation() { return location; }
    public void setLocation(LatLng location) { this.location = location; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }

    @Override
    public String toString() {
        return "PoiInfo{name=" + name + ", address=" + address + ", location=" + location + ", distance=" + distance + "}";
    }
}
