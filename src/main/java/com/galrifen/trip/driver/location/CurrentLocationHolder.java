package com.galrifen.trip.driver.location;

import android.location.Location;

/**
 * The device's last known position for this version's screens: location (a fix with the city and
 * area codes it lies in) and currentLocation (the place it was resolved to, with its address).
 * Each is null until known.
 */
public class CurrentLocationHolder {
    private static final CurrentLocationHolder INSTANCE = new CurrentLocationHolder();

    public volatile Position location;
    public volatile Position currentLocation;

    public static CurrentLocationHolder getInstance() {
        return INSTANCE;
    }

    /** A position fix with the place it lies in. */
    public static class Position extends Location {
        private String province;
        private String city;
        private String cityCode;
        private String adCode;
        private String address;

        public Position(Location fix) {
            super(fix);
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
