/*
 * Groups an order number, a driver number and the last digits of a phone number; the digits are
 * kept as a String, so leading zeros such as "0123" survive.
 */
package com.obdator.mylibrary.utils.db.bean;

public class OrderPhoneLastNumberCheckRequest {
    private String orderNo;
    private String driverNo;
    /**
     * 手机尾号
     * */
    private String phoneLastNumber;

    public String getDriverNo() {
        return driverNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * All three fields start null, and the getters return them unchanged, with no format check.
     */
    public String getPhoneLastNumber() {
        return phoneLastNumber;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPhoneLastNumber(String phoneLastNumber) {
        this.phoneLastNumber = phoneLastNumber;
    }
}
