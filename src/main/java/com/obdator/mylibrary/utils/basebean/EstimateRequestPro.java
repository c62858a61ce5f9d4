/*
 * Holds a request whose field names use snake_case, such as from_lat and city_id, alongside
 * app_id, channel, sign and timestamp fields. Numbers are primitives, so unset long and double
 * fields read 0 rather than null, and each getter and setter only copies a value in or out.
 * Nothing in this class computes sign or timestamp, so whatever fills the object must set them
 * itself.
 */
package com.obdator.mylibrary.utils.basebean;

public class EstimateRequestPro {
    private String app_id;
    private String channel;
    private String city_id;
    /**
     * A long that reads 0 when unset, so a missing departure time can't be told apart from an
     * explicit 0.
     */
    private long departure_time;
    private String from_address;
    /**
     * Primitive doubles default to 0.0, which is also a real coordinate, so an unset point is
     * indistinguishable from one at latitude 0, longitude 0.
     */
    private double from_lat;
    private double from_lng;
    /**
     * Stored as a String, not a boolean or list, so any encoding of several products is left to
     * the caller.
     */
    private String multi_product;
    private String open_oid;
    private String open_pid;
    private String product_type;
    private String ride_type;
    /**
     * Stored verbatim; this class neither computes nor checks it against the other fields.
     */
    private String sign;
    private long timestamp;
    private String to_address;
    private double to_lat;
    private double to_lng;

    public String getApp_id() {
        return app_id;
    }

    public String getChannel() {
        return channel;
    }

    public String getCity_id() {
        return city_id;
    }

    public long getDeparture_time() {
        return departure_time;
    }

    public String getFrom_address() {
        return from_address;
    }

    public double getFrom_lat() {
        return from_lat;
    }

    public double getFrom_lng() {
        return from_lng;
    }

    public String getMulti_product() {
        return multi_product;
    }

    public String getOpen_oid() {
        return open_oid;
    }

    public String getOpen_pid() {
        return open_pid;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getRide_type() {
        return ride_type;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTo_address() {
        return to_address;
    }

    public double getTo_lat() {
        return to_lat;
    }

    public double getTo_lng() {
        return to_lng;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDeparture_time(long departure_time) {
        this.departure_time = departure_time;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public void setFrom_lat(double from_lat) {
        this.from_lat = from_lat;
    }

    public void setFrom_lng(double from_lng) {
        this.from_lng = from_lng;
    }

    public void setMulti_product(String multi_product) {
        this.multi_product = multi_product;
    }

    public void setOpen_oid(String open_oid) {
        this.open_oid = open_oid;
    }

    public void setOpen_pid(String open_pid) {
        this.open_pid = open_pid;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setRide_type(String ride_type) {
        this.ride_type = ride_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Accepts any long, including 0 or negative values, without checking.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public void setTo_lat(double to_lat) {
        this.to_lat = to_lat;
    }

    /**
     * Last coordinate setter; like the others, it takes a primitive double, so it cannot receive
     * null.
     */
    public void setTo_lng(double to_lng) {
        this.to_lng = to_lng;
    }
}
