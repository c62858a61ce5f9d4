/*
 * Flat holder whose fields are all Strings, including coordinates, departure time and
 * is_fixed_price, so callers must format numbers, times and flags as text before setting them.
 * Field and accessor names keep their snake_case parts. The class computes neither sign nor
 * timestamp; each holds whatever the caller stores. It is not Serializable, unlike most of its
 * neighbouring holders.
 */
package com.obdator.mylibrary.utils.basebean;

public class HLZHyuyue {

    /**
     * app_id, sign and timestamp are stored exactly as given, and no method reads one of them to
     * produce another.
     */
    private String app_id;
    private String sign;
    private String timestamp;
    private String service_type_id;
    private String ride_type;
    private String city_id;
    /**
     * Also a String, so its format is whatever the caller chose.
     */
    private String departure_time;
    private String from_address;
    /**
     * Latitude and longitude are kept as text exactly as passed, so precision and decimal form
     * depend entirely on how the caller built the string.
     */
    private String from_lat;
    private String from_lng;
    private String to_address;
    private String to_lat;
    private String to_lng;
    /**
     * A String rather than a boolean, so any text is accepted and null means unset.
     */
    private String is_fixed_price;

    public String getApp_id() {
        return app_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public String getFrom_address() {
        return from_address;
    }

    public String getFrom_lat() {
        return from_lat;
    }

    public String getFrom_lng() {
        return from_lng;
    }

    public String getIs_fixed_price() {
        return is_fixed_price;
    }

    public String getRide_type() {
        return ride_type;
    }

    public String getService_type_id() {
        return service_type_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTo_address() {
        return to_address;
    }

    public String getTo_lat() {
        return to_lat;
    }

    public String getTo_lng() {
        return to_lng;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public void setFrom_lat(String from_lat) {
        this.from_lat = from_lat;
    }

    public void setFrom_lng(String from_lng) {
        this.from_lng = from_lng;
    }

    public void setIs_fixed_price(String is_fixed_price) {
        this.is_fixed_price = is_fixed_price;
    }

    public void setRide_type(String ride_type) {
        this.ride_type = ride_type;
    }

    public void setService_type_id(String service_type_id) {
        this.service_type_id = service_type_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public void setTo_lat(String to_lat) {
        this.to_lat = to_lat;
    }

    public void setTo_lng(String to_lng) {
        this.to_lng = to_lng;
    }
}
