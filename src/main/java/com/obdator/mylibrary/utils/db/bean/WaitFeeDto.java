/*
 * Pairs an order id with a wait duration held as a long and a wait fee held as a double; both
 * numbers default to 0 and the id to null.
 */
package com.obdator.mylibrary.utils.db.bean;

import java.io.Serializable;

public class WaitFeeDto implements Serializable {
    private String orderId;
    /**
     * 时长
     * */
    private long waitTime;
    /**
     * 费用
     * */
    private double waitPrice;

    public String getOrderId() {
        return orderId;
    }

    /**
     * waitPrice is a binary double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round
     * before showing or comparing amounts.
     */
    public double getWaitPrice() {
        return waitPrice;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setWaitPrice(double waitPrice) {
        this.waitPrice = waitPrice;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }
}
