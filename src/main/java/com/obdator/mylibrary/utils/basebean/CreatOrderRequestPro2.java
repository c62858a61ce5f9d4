/*
 * Holds signed order-creation parameters entirely as strings, timestamp and type included, with
 * Lombok accessors; every field starts as null.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CreatOrderRequestPro2 implements Serializable {
    private String app_id;
    private String channel;
    private String distributor_code;
    private String estimate_id;
    private String multi_product;
    private String open_oid;
    private String open_pid;
    private String passenger_phone_suffix;
    private String product_type;
    private String ride_type;
    private String sign;
    private String timestamp;
    private String type;
}
