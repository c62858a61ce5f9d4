/*
 * Holds an order number, a refund id and a nullable Long time, all private, with no accessors.
 */
package com.obdator.mylibrary.utils.db.bean;

public class OrderPayNotifyRequest {

    private String orderNo;
    private String refundId;
    private Long time;
}
