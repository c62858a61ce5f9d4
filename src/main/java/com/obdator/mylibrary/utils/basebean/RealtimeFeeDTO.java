/*
 * Holds a running fee snapshot for one order: an order number plus eighteen double values covering
 * fees, caps, discounts, distances and times. All fields are public primitives apart from the
 * order number, with getters and setters that copy values straight through. Nothing is derived
 * here; total_fee is whatever the caller set and is not recomputed from the parts. Because
 * primitives default to 0.0, an unset amount cannot be told apart from a real zero, unlike
 * OrderPriceDto whose boxed fields hold null until set.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

public class RealtimeFeeDTO implements Serializable {

    /**
     * cap_price, limit_fee and limit_pay sit beside total_fee without any clamping here; no method
     * compares or limits one against another.
     */
    public double cap_price;
    public double discount_fee;
    /**
     * Distances and minutes are doubles, so a value such as 1250.5 metres keeps its fraction,
     * which a cast to the int fields of OrderSendDTO would cut to 1250.
     */
    public double driver_metre;
    public double driver_minute;
    public double empty_distance;
    public double empty_fee;
    public double limit_fee;
    public double limit_pay;
    public double normal_distance;
    public double normal_fee;
    public double normal_time;
    /**
     * The only reference field; it reads as null until setOrder_no or a direct write assigns it.
     */
    public String order_no;
    public double start_fee;
    public double start_package_distance;
    public double start_package_time;
    public double time_fee;
    /**
     * time_rate_fee is a separate field from time_fee; neither is computed from the other or from
     * the minute and time fields.
     */
    public double time_rate_fee;
    public double total_fee;
    /**
     * urgent_fee and discount_fee are not folded into total_fee by this class; any total that
     * includes them comes from whoever set the values.
     */
    public double urgent_fee;

    public double getCap_price() {
        return cap_price;
    }

    public double getDiscount_fee() {
        return discount_fee;
    }

    public double getDriver_metre() {
        return driver_metre;
    }

    public double getDriver_minute() {
        return driver_minute;
    }

    public double getEmpty_distance() {
        return empty_distance;
    }

    public double getEmpty_fee() {
        return empty_fee;
    }

    public double getLimit_fee() {
        return limit_fee;
    }

    public double getLimit_pay() {
        return limit_pay;
    }

    public double getNormal_distance() {
        return normal_distance;
    }

    public double getNormal_fee() {
        return normal_fee;
    }

    public double getNormal_time() {
        return normal_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public double getStart_fee() {
        return start_fee;
    }

    public double getStart_package_distance() {
        return start_package_distance;
    }

    public double getStart_package_time() {
        return start_package_time;
    }

    public double getTime_fee() {
        return time_fee;
    }

    public double getTime_rate_fee() {
        return time_rate_fee;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public double getUrgent_fee() {
        return urgent_fee;
    }

    public void setCap_price(double cap_price) {
        this.cap_price = cap_price;
    }

    public void setDiscount_fee(double discount_fee) {
        this.discount_fee = discount_fee;
    }

    public void setDriver_metre(double driver_metre) {
        this.driver_metre = driver_metre;
    }

    public void setDriver_minute(double driver_minute) {
        this.driver_minute = driver_minute;
    }

    public void setEmpty_distance(double empty_distance) {
        this.empty_distance = empty_distance;
    }

    public void setEmpty_fee(double empty_fee) {
        this.empty_fee = empty_fee;
    }

    public void setLimit_fee(double limit_fee) {
        this.limit_fee = limit_fee;
    }

    public void setLimit_pay(double limit_pay) {
        this.limit_pay = limit_pay;
    }

    public void setNormal_distance(double normal_distance) {
        this.normal_distance = normal_distance;
    }

    public void setNormal_fee(double normal_fee) {
        this.normal_fee = normal_fee;
    }

    public void setNormal_time(double normal_time) {
        this.normal_time = normal_time;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setStart_fee(double start_fee) {
        this.start_fee = start_fee;
    }

    public void setStart_package_distance(double start_package_distance) {
        this.start_package_distance = start_package_distance;
    }

    public void setStart_package_time(double start_package_time) {
        this.start_package_time = start_package_time;
    }

    public void setTime_fee(double time_fee) {
        this.time_fee = time_fee;
    }

    public void setTime_rate_fee(double time_rate_fee) {
        this.time_rate_fee = time_rate_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public void setUrgent_fee(double urgent_fee) {
        this.urgent_fee = urgent_fee;
    }
}
