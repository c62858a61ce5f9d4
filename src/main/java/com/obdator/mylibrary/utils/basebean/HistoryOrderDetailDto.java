/*
 * Serializable detail record for one past order whose getters cover missing data for some fields:
 * billingType and passengerMobilePhone come back as empty strings, the four coordinates as 0.0 and
 * totalFee as zero when null. Times, addresses, orderNo, orderType and orderPrice get no such
 * default and come back null when unset. Boxed types let each field stay null until a setter or
 * deserializer fills it.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;
import java.math.BigDecimal;

public class HistoryOrderDetailDto implements Serializable {
    private String billingType;
    private String endAddr;
    private Double endLat;
    private Double endLng;
    private Long endTime;
    private String orderNo;
    private OrderPriceDto orderPrice;
    private String orderType;
    private String passengerMobilePhone;
    private Long publishOrderTime;
    private String startAddr;
    private Double startLat;
    private Double startLng;
    private Long startTime;
    private BigDecimal totalFee;

    public String getBillingType() {
        // Null becomes an empty string, so callers cannot tell an unset value from a real empty
        // one.
        return billingType == null ? "" : billingType;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public Double getEndLat() {
        // The int 0 and the Double unify to double, so endLat is unboxed and the result reboxed;
        // null yields 0.0, the same as a real latitude of zero.
        return endLat == null ? 0 : endLat;
    }

    public Double getEndLng() {
        return endLng == null ? 0 : endLng;
    }

    public Long getEndTime() {
        // No default: this returns null when unset, and assigning the result to a long unboxes it
        // and throws NullPointerException.
        return endTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderPriceDto getOrderPrice() {
        return orderPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPassengerMobilePhone() {
        return passengerMobilePhone == null ? "" : passengerMobilePhone;
    }

    public Long getPublishOrderTime() {
        return publishOrderTime;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public Double getStartLat() {
        return startLat == null ? 0 : startLat;
    }

    public Double getStartLng() {
        return startLng == null ? 0 : startLng;
    }

    public Long getStartTime() {
        return startTime;
    }

    public BigDecimal getTotalFee() {
        // When totalFee is null, each call builds a fresh BigDecimal zero with scale 0. Compare
        // the result with compareTo, because equals also checks scale, so 0 and 0.00 are not
        // equal.
        return totalFee == null ? new BigDecimal(0) : totalFee;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(Double endLng) {
        this.endLng = endLng;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPrice(OrderPriceDto orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPassengerMobilePhone(String passengerMobilePhone) {
        this.passengerMobilePhone = passengerMobilePhone;
    }

    public void setPublishOrderTime(Long publishOrderTime) {
        this.publishOrderTime = publishOrderTime;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(Double startLng) {
        this.startLng = startLng;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }
}
