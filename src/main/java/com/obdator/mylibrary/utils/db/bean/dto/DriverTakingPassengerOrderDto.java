/*
 * Holds one order as a driver sees it while taking it: route endpoints and plan, status and type
 * codes, three timer values, the fee breakdown and the pricing rule. The fee breakdown reuses
 * OrderPriceDto.Price. The pricing rule is an OrderAssignDTO.PriceCalRule kept in the public field
 * priceRule. The status, type and timer getters never return null and give an empty string or zero
 * instead; the other getters return stored values as they are.
 */
package com.obdator.mylibrary.utils.db.bean.dto;

import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;

/**
 * 司机等待接单信息
 */

public class DriverTakingPassengerOrderDto {

    private String orderNo;//订单编号
    private String orderStatus;//订单状态 ReceiveOrder 已接单 GoToPick 去接乘客 TakePassenger 已接乘客 GoToDestination
                                // 送单 NotStart 已完成,未支付    Finished 已支付
    private String orderType;//订单类型 NetCar 网约车 ResidentRent 驻派约租车 AroundRent 环视约租车
    private String startAddr, endAddr;
    private Double startLat, startLng;//起点坐标
    private Double endLat, endLng;//终点坐标
    private Integer driverMinute;//路线规划时间(秒)
    private Integer driverMetre;//路线规划距离(米)
    private String passengerVirtualNo;//线下虚拟账号
    private String flowCode;//区域编码(由高德getAdcode()获取)
    /**
     * All four values are nullable boxed longs. Only the first three get a zero default in their
     * getters, so getPublishOrderTime can still return null.
     */
    private Long
            waitingSendBillingTime,//待送达(倒计时)
            waitingPassengerTime,//待接乘客(倒计时)
            takingPassengerTime,//载客 (正计时)
             publishOrderTime;//	订单发布时间时间戳
    /**
     * Shares the Price type with OrderPriceDto, whose getters already replace null amounts with
     * zero. This reference itself stays null until setFeeDetail is called.
     */
    private OrderPriceDto.Price feeDetail;
 /**
  * As a primitive it reads 0.0 until set, so an unset commission cannot be told apart from a zero
  * one.
  */
 private double commission;//司机佣金金额

    public double getCommission() {
        return commission;
    }

    public Integer getDriverMetre() {
        return driverMetre;
    }

    public Integer getDriverMinute() {
        return driverMinute;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public Double getEndLat() {
        return endLat;
    }

    public Double getEndLng() {
        return endLng;
    }

    public OrderPriceDto.Price getFeeDetail() {
        return feeDetail;
    }

    public String getFlowCode() {
        return flowCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * The empty-string default lets callers compare against status codes such as "Finished" with
     * equals without a null check.
     */
    public String getOrderStatus() {
        return orderStatus==null ? "" : orderStatus;
    }

    public String getOrderType() {
        return orderType==null ? "" : orderType;
    }

    public String getPassengerVirtualNo() {
        return passengerVirtualNo;
    }

    /**
     * Reads the public priceRule field declared at the end of the class. The property name differs
     * from the field name, so this accessor pair and the field are two routes to the same value.
     */
    public OrderAssignDTO.PriceCalRule getPrice_cal_rule() {
        return priceRule;
    }

    public Long getPublishOrderTime() {
        return publishOrderTime;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public Double getStartLat() {
        return startLat;
    }

    public Double getStartLng() {
        return startLng;
    }

    /**
     * Returns 0 when no timer value was set. The conditional widens the int literal to long, so
     * the result is a Long of value 0.
     */
    public Long getTakingPassengerTime() {
        return takingPassengerTime==null?0:takingPassengerTime;
    }

    public Long getWaitingPassengerTime() {
        return waitingPassengerTime==null?0:waitingPassengerTime;
    }

    public Long getWaitingSendBillingTime() {
        return waitingSendBillingTime==null?0:waitingSendBillingTime;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setDriverMetre(Integer driverMetre) {
        this.driverMetre = driverMetre;
    }

    public void setDriverMinute(Integer driverMinute) {
        this.driverMinute = driverMinute;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(Double endLng) {
        this.endLng = endLng;
    }

    public void setFeeDetail(OrderPriceDto.Price feeDetail) {
        this.feeDetail = feeDetail;
    }

    public void setFlowCode(String flowCode) {
        this.flowCode = flowCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPassengerVirtualNo(String passengerVirtualNo) {
        this.passengerVirtualNo = passengerVirtualNo;
    }

    public void setPrice_cal_rule(OrderAssignDTO.PriceCalRule price_cal_rule) {
        this.priceRule = price_cal_rule;
    }

    public void setPublishOrderTime(Long publishOrderTime) {
        this.publishOrderTime = publishOrderTime;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(Double startLng) {
        this.startLng = startLng;
    }

    public void setTakingPassengerTime(Long takingPassengerTime) {
        this.takingPassengerTime = takingPassengerTime;
    }

    public void setWaitingPassengerTime(Long waitingPassengerTime) {
        this.waitingPassengerTime = waitingPassengerTime;
    }

    public void setWaitingSendBillingTime(Long waitingSendBillingTime) {
        this.waitingSendBillingTime = waitingSendBillingTime;
    }

    /**
     * Public, so it can be read or replaced directly as well as through getPrice_cal_rule and
     * setPrice_cal_rule. It starts null.
     */
    public OrderAssignDTO.PriceCalRule priceRule;

}
