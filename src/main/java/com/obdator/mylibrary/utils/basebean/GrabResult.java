/*
 * Serializable pair of string identifiers, orderNo and flowOrderNo, set and read independently;
 * either may be null, since nothing requires them.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

public class GrabResult implements Serializable {
    private String flowOrderNo;
    private String orderNo;

    public String getFlowOrderNo() {
        return flowOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setFlowOrderNo(String flowOrderNo) {
        this.flowOrderNo = flowOrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
