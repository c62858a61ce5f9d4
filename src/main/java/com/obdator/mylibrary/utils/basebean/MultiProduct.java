/*
 * Serializable set of three strings, businessType, estimateOrderNo and transportType, each set and
 * read on its own. Nothing checks the values or ties them together, so any of them may be null or
 * empty.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

public class MultiProduct implements Serializable {
    private String businessType;
    private String estimateOrderNo;
    private String transportType;

    public String getBusinessType() {
        return businessType;
    }

    public String getEstimateOrderNo() {
        return estimateOrderNo;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setEstimateOrderNo(String estimateOrderNo) {
        this.estimateOrderNo = estimateOrderNo;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }
}
