/*
 * Serializable holder for one order's data: order number, start and end addresses with latitude
 * and longitude pairs, departure time, distances and estimated driver income. Every field is a
 * primitive or a String with a plain get/set pair, so nothing is derived or checked, and unset
 * numeric fields read as zero.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

public class GrabOrderDto implements Serializable {
    /**
     * Stored as a long with no unit or epoch fixed here, so any formatting must agree with whoever
     * set it.
     */
    private long departureTime;
    /**
     * distanceMe, driverMetre and driverMinute are ints, so they hold whole values only, and a
     * zero can mean either unset or a real zero.
     */
    private int distanceMe;
    private int driverMetre;
    private int driverMinute;
    private String endAddr;
    /**
     * Latitude and longitude are separate doubles, so a default pair of 0.0, 0.0 cannot be told
     * apart from a real point at those coordinates.
     */
    private double endLat;
    private double endLng;
    /**
     * Kept as a double, so values such as 0.1 are approximate; it reads 0.0 when unset.
     */
    private double estimateDriverIncome;
    private String orderNo;
    private String startAddr;
    private double startLat;
    private double startLng;

    public long getDepartureTime() {
        return departureTime;
    }

    public int getDistanceMe() {
        return distanceMe;
    }

    public int getDriverMetre() {
        return driverMetre;
    }

    public int getDriverMinute() {
        return driverMinute;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public double getEstimateDriverIncome() {
        return estimateDriverIncome;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public void setDistanceMe(int distanceMe) {
        this.distanceMe = distanceMe;
    }

    public void setDriverMetre(int driverMetre) {
        this.driverMetre = driverMetre;
    }

    public void setDriverMinute(int driverMinute) {
        this.driverMinute = driverMinute;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public void setEstimateDriverIncome(double estimateDriverIncome) {
        this.estimateDriverIncome = estimateDriverIncome;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }
}
