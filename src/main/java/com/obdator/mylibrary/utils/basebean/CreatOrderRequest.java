/*
 * Serializable set of order-creation parameters: start and destination coordinates, estimate
 * references, departure time, driver assignment and brand choice. Wrapper types mean any unset
 * field stays null rather than zero.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CreatOrderRequest implements Serializable {
    private String city_id;//城市ID
    private Double from_lat;//出发位置纬度
    private Double from_ln;//出发位置经度
    private String open_oid;//订单ID
    private String open_pid;//产品id
    private String estimate_id;//预估流水id
    private String flowCode;//预估流水号
    private String flowName;//预估流水名称
    private Integer departure_time;//用车时间戳
    private String dispatchType;//	客户指派司机类型标志位
    private Integer ext_driver_id;//	指定司机的工号
    private String multi_product;//	是否多产品返回多类型的车型价格

    private  String to_address;
    private  Double to_lat;
    private  Double to_lng;
    private Integer brandId;
    private String brandName;
    private String businessType;
    private String transportType;
    /**
     * An Integer, unlike the Double coordinates, so the estimated price is held as a whole number.
     */
    private Integer estimate_price;
}
