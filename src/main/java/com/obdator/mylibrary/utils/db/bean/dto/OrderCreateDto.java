/*
 * Pairs a local order number with an open-platform order number. fastjson's JSONField annotations
 * set their JSON keys to order_id and open_oid.
 */
package com.obdator.mylibrary.utils.db.bean.dto;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderCreateDto {

    @JSONField(name = "order_id")
    private final String orderNo;//订单编号
    @JSONField(name = "open_oid")
    private final String flowOrderNo;//开放平台订单号

    public OrderCreateDto(String orderNo, String flowOrderNo) {
        this.orderNo = orderNo;
        this.flowOrderNo = flowOrderNo;
    }
}
