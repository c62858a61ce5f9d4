/*
 * Pairs an order number with a driver income amount through public fields and plain accessors;
 * unlike OrderSendDTO it does not implement Serializable.
 */
package com.obdator.mylibrary.utils.basebean;

public class PayCallbackDTO {

    public double driver_income;
    public String order_no;

    public double getDriver_income() {
        return driver_income;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setDriver_income(double driver_income) {
        this.driver_income = driver_income;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
