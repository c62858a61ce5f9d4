package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CreatOrderRequestPro implements Serializable {
    //* 创建订单参数

    /**
     * app_id : 签名key
     * open_oid : 订单id
     * open_pid : 产品id
     * estimate_id : 预估流水id
     * channel : 商家id
     * timestamp : 当前时间戳
     * sign : 签名
     * type : 订单场景
     * ride_type : 用车类型
     * product_type : 产品类型
     * departure_time : 预约用车时间
     * from_lat : 乘车人位置纬度
     * from_lng : 乘车人位置经度
     * city_id : 城市id
     * passenger_phone_suffix : 乘客电话后四位
     * distributor_code : 用车渠道
     * multi_product : 多车型返回标志
     * to_address : 目的地点
     * to_lat : 目的地纬度
     * to_lng : 目的地经度
     * passengerPhone : 乘客号码
     * userPhone : 乘客电话
     * passengerVirPhone : 乘客安全号码
     * passengerHidePhone : 乘客隐藏号码
     * cityId : 城市id
     * fromAddress : 起点地址
     * flightDate : 航班起飞日期
     * flightNo : 航班号
     * deptCityCode : 出发地
     * destCityCode : 目的地
     * serviceType : 服务类型
     * extraInfo : extra_info
     * flightArrivedMin : 出发前多久到达
     */

    private String app_id;
    private String open_oid;
    private String open_pid;
    private String estimate_id;
    private String channel;
    /**
     * timestamp and departure_time are primitive long, so unset values read as 0.
     */
    private long timestamp;
    private String sign;
    private int type;
    private String ride_type;
    private String product_type;
    private long departure_time;
    /**
     * Coordinates are primitive double, so an unset location reads as 0.0 rather than null.
     */
    private double from_lat;
    private double from_lng;
    private String city_id;
    private String passenger_phone_suffix;
    private String distributor_code;
    private String multi_product;
    private String to_address;
    private double to_lat;
    private double to_lng;
    private String passengerPhone;
    private String userPhone;
    private String passengerVirPhone;
    private String passengerHidePhone;
    /**
     * This field is separate from city_id; setting one leaves the other unset.
     */
    private String cityId;
    private String fromAddress;
    private String flightDate;
    private String flightNo;
    private String deptCityCode;
    private String destCityCode;
    private int serviceType;
    private String extraInfo;
    private int flightArrivedMin;
    /**
     * Both estimate_price and ext_driver_id are double here but Integer in CreatOrderRequest, so
     * copying between the two classes needs a conversion.
     */
    private double estimate_price;
    private double ext_driver_id;
}
