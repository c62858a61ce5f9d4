/*
 * Carries the inputs for an estimate: origin and destination addresses with coordinates, city,
 * departure time, brand, flow, and business and transport types. Every field is a boxed number or
 * a String, so any of them reads null when left unset, and each accessor passes its value through
 * unchanged.
 */
package com.obdator.mylibrary.utils.basebean;

public class EstimateRequest {
    /**
     * Integer rather than int, so an unset value is null; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer brandId;
    private String brandName;
    /**
     * A String here, while DriveInfoDTO.cityId is an int and EstimateRequestPro.city_id is a
     * String.
     */
    private String cityId;
    private String departureTime;
    private String flowCode;
    private String flowName;
    private String fromAddress;
    /**
     * Boxed Double coordinates can be null; passing a null one to EstimateRequestPro.setFrom_lat,
     * which takes a primitive double, throws NullPointerException on unboxing.
     */
    private Double fromLat;
    private Double fromLng;
    private String orderBusinessType;
    private String toAddress;
    private Double toLat;
    private Double toLng;
    private String vehicleTransportType;

    /**
     * The explicit no-argument constructor sets nothing, so every field starts null.
     */
    public EstimateRequest() {
    }

    public Integer getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Kept as a String, while EstimateRequestPro.departure_time is a long, so carrying one into
     * the other needs parsing.
     */
    public String getDepartureTime() {
        return departureTime;
    }

    public String getFlowCode() {
        return flowCode;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public Double getFromLat() {
        return fromLat;
    }

    public Double getFromLng() {
        return fromLng;
    }

    public String getOrderBusinessType() {
        return orderBusinessType;
    }

    public String getToAddress() {
        return toAddress;
    }

    public Double getToLat() {
        return toLat;
    }

    public Double getToLng() {
        return toLng;
    }

    public String getVehicleTransportType() {
        return vehicleTransportType;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setFlowCode(String flowCode) {
        this.flowCode = flowCode;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setFromLat(Double fromLat) {
        this.fromLat = fromLat;
    }

    public void setFromLng(Double fromLng) {
        this.fromLng = fromLng;
    }

    public void setOrderBusinessType(String orderBusinessType) {
        this.orderBusinessType = orderBusinessType;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public void setToLat(Double toLat) {
        this.toLat = toLat;
    }

    public void setToLng(Double toLng) {
        this.toLng = toLng;
    }

    public void setVehicleTransportType(String vehicleTransportType) {
        this.vehicleTransportType = vehicleTransportType;
    }
}
