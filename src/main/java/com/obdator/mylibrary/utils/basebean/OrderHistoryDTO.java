/*
 * Stores nine fields of one order record and hands them out through getters and setters, with no
 * other logic. Three string getters and the reported getter swap null for an empty string or
 * false, so callers can format or compare them without a null check. The address and flow-name
 * getters return whatever was set, null included. The amount accessor pair reads and writes the
 * driverIncome field.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

public class OrderHistoryDTO implements Serializable {

    private String businessType;
    private String destinationAddress;
    private double driverIncome;
    private String flowName;
    private long orderDate;
    private String orderNo;
    /**
     * Boxed so it can be null before any setter runs; isReported turns that null into false, and
     * setReported takes a primitive, so once it is called the field is never null again.
     */
    private Boolean reported;
    private String startAddress;
    private String status;

    public double getAmount() {
        return driverIncome;
    }

    public String getBusinessType() {
        return businessType == null ? "" : businessType;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public String getFlowName() {
        return flowName;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public String getOrderStatus() {
        return status == null ? "" : status;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public Boolean isReported() {
        return reported == null ? false : reported;
    }

    public void setAmount(double driverIncome) {
        this.driverIncome = driverIncome;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String status) {
        this.status = status;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }
}
