/*
 * Carries eleven values about an order to be sent: its number, start and end addresses with
 * latitude and longitude pairs, a start time, and a metre, minute and price trio. Fields are
 * public and also wrapped by plain getters and setters, so they can be changed directly without
 * going through a setter. No getter applies a default; unset strings read as null and unset
 * numbers as 0.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

public class OrderSendDTO implements Serializable {

    /**
     * Metres and minutes are whole ints here, while RealtimeFeeDTO keeps fields of the same names
     * as doubles, so copying between the two needs a cast and drops any fraction.
     */
    public int driver_metre;
    public int driver_minute;
    public double driver_price;
    public String end_addr;
    /**
     * Coordinates are plain doubles with no range check; an unset pair reads as 0.0, 0.0.
     */
    public double end_lat;
    public double end_lng;
    public String order_no;
    public String start_addr;
    public double start_lat;
    public double start_lng;
    public long start_time;

    public int getDriver_metre() {
        return driver_metre;
    }

    public int getDriver_minute() {
        return driver_minute;
    }

    public double getDriver_price() {
        return driver_price;
    }

    public String getEnd_addr() {
        return end_addr;
    }

    public double getEnd_lat() {
        return end_lat;
    }

    public double getEnd_lng() {
        return end_lng;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getStart_addr() {
        return start_addr;
    }

    public double getStart_lat() {
        return start_lat;
    }

    public double getStart_lng() {
        return start_lng;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setDriver_metre(int driver_metre) {
        this.driver_metre = driver_metre;
    }

    public void setDriver_minute(int driver_minute) {
        this.driver_minute = driver_minute;
    }

    public void setDriver_price(double driver_price) {
        this.driver_price = driver_price;
    }

    public void setEnd_addr(String end_addr) {
        this.end_addr = end_addr;
    }

    public void setEnd_lat(double end_lat) {
        this.end_lat = end_lat;
    }

    public void setEnd_lng(double end_lng) {
        this.end_lng = end_lng;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setStart_addr(String start_addr) {
        this.start_addr = start_addr;
    }

    public void setStart_lat(double start_lat) {
        this.start_lat = start_lat;
    }

    public void setStart_lng(double start_lng) {
        this.start_lng = start_lng;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
