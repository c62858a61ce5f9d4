/*
 * Order record with an id, a distance in metres, a timestamp and a price; only the id getter
 * replaces a missing value.
 */
package com.obdator.mylibrary.utils.db.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    /**订单编号*/
    private String orderId;
    /**距离,单位米*/
    private long disMetre;
    /**时间戳*/
    private long orderTime;//订单时间的时间戳
    private double orderPrice;

    public long getDisMetre() {
        return disMetre;
    }

    public String getOrderId() {
        // A null id comes back as an empty string, so callers can call string methods on it;
        // setOrderId(null) still stores null.
        return orderId == null ? "" :orderId;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setDisMetre(long disMetre) {
        this.disMetre = disMetre;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }
}
