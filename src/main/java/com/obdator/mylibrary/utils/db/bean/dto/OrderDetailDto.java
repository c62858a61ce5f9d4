/*
 * Holds the full detail of one order: route endpoints and plan, measured distance and duration,
 * timers, passenger contact, the fee amounts, driver commission and the pricing rule. Values go in
 * and out through plain accessors, and most getters return the stored value, null included.
 * getDurationMe and getEstimateDriverIncom differ: they turn null into zero. The estimated driver
 * income has two getter and setter pairs that share one field.
 */
package com.obdator.mylibrary.utils.db.bean.dto;

import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDetailDto implements Serializable {
    private String orderNo;//订单编号
    private String orderType;//订单类型
    private String startAddr, endAddr;
    private Double startLat, startLng;//起点坐标
    private Double endLat, endLng;//终点坐标
    private String flowCode;//区域编码
    /**
     * Primitive ints read 0 when never set. The boxed durationMe can be null, but it reads back as
     * 0 through its getter.
     */
    private int driverMinute;//路线规划时间(秒)
    private int driverMetre;//路线规划距离(米)
    private int distanceMe;//距离(米)
    private String passengerVirtualNo;//线下虚拟账号
    private Integer durationMe;//耗时(秒)
    private Long
            waitingSendBillingTime,//待送达(倒计时)
            takingPassengerTime,//等候上车 (正计时)
            publishOrderTime;//订单发布时间时间戳
    /**
     * Primitive long, so an unset departure time reads as 0, not null.
     */
    private long departureTime;//实际出发时间
    private String passengerMobilePhone;//	乘客手机号
    /**
     * All fee amounts start null, and none of their getters substitutes zero, so a caller that
     * sums them must handle null. The one exception is estimateDriverIncome read through
     * getEstimateDriverIncom.
     */
    private BigDecimal
            startFee,//起步价
            pontageFee,//过路费
            parkFee,//停车费
            normalFee,//公里费
            highwayFee,//高速费
            timeFee,//时长费
            emptyFee,//空驶里程费
            totalFee,//总金额
            estimateDriverIncome;//	预估司机收入

    /**
     * Public field that also has accessors. As a primitive double it starts at 0.0.
     */
    public double commission;

    /**
     * Same PriceCalRule type that DriverTakingPassengerOrderDto exposes. Here it is private and
     * reached through getPriceRule and setPriceRule.
     */
    private OrderAssignDTO.PriceCalRule priceRule;

    public double getCommission() {
        return commission;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public int getDistanceMe() {
        return distanceMe;
    }

    public int getDriverMetre() {
        return driverMetre;
    }

    public int getDriverMinute() {
        return driverMinute;
    }

    /**
     * Returns 0 when durationMe is null, so callers get a number even before a duration was
     * recorded.
     */
    public Integer getDurationMe() {
        return durationMe==null ? 0 : durationMe;
    }

    public BigDecimal getEmptyFee() {
        return emptyFee;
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

    /**
     * Returns a new BigDecimal zero when the income is null. getEstimateDriverIncome just below
     * reads the same field but returns null as is, so the choice of getter decides whether a
     * caller can see null.
     */
    public BigDecimal getEstimateDriverIncom() {
        return  estimateDriverIncome==null ? new BigDecimal(0) : estimateDriverIncome;
    }

    public BigDecimal getEstimateDriverIncome() {
        return estimateDriverIncome;
    }

    public String getFlowCode() {
        return flowCode;
    }

    public BigDecimal getHighwayFee() {
        return highwayFee;
    }

    public BigDecimal getNormalFee() {
        return normalFee;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public BigDecimal getParkFee() {
        return parkFee;
    }

    public String getPassengerMobilePhone() {
        return passengerMobilePhone;
    }

    public String getPassengerVirtualNo() {
        return passengerVirtualNo;
    }

    public BigDecimal getPontageFee() {
        return pontageFee;
    }

    public OrderAssignDTO.PriceCalRule getPriceRule() {
        return priceRule;
    }

    public Long getPublishOrderTime() {
        return publishOrderTime;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public BigDecimal getStartFee() {
        return startFee;
    }

    public Double getStartLat() {
        return startLat;
    }

    public Double getStartLng() {
        return startLng;
    }

    /**
     * Unlike the getters of the same names in DriverTakingPassengerOrderDto, this getter,
     * getWaitingSendBillingTime, getOrderStatus and getOrderType here return null when unset
     * instead of 0 or an empty string.
     */
    public Long getTakingPassengerTime() {
        return takingPassengerTime;
    }

    public BigDecimal getTimeFee() {
        return timeFee;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public Long getWaitingSendBillingTime() {
        return waitingSendBillingTime;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public void setDistanceMe(int distanceMe) {
        this.distanceMe = distanceMe;
    }

    public void setDriverMetre(int driverMetre) {
        this.driverMetre = driverMetre;
    }

    public void setDriverMinute(int driverMinute) {
        this.driverMinute = driverMinute;
    }

    public void setDurationMe(Integer durationMe) {
        this.durationMe = durationMe;
    }

    public void setEmptyFee(BigDecimal emptyFee) {
        this.emptyFee = emptyFee;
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

    /**
     * Writes the same field as setEstimateDriverIncome, so whichever of the two setters runs last
     * decides the stored value.
     */
    public void setEstimateDriverIncom(BigDecimal estimateDriverIncom) {
        this.estimateDriverIncome = estimateDriverIncom;
    }

    public void setEstimateDriverIncome(BigDecimal estimateDriverIncome) {
        this.estimateDriverIncome = estimateDriverIncome;
    }

    public void setFlowCode(String flowCode) {
        this.flowCode = flowCode;
    }

    public void setHighwayFee(BigDecimal highwayFee) {
        this.highwayFee = highwayFee;
    }

    public void setNormalFee(BigDecimal normalFee) {
        this.normalFee = normalFee;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setParkFee(BigDecimal parkFee) {
        this.parkFee = parkFee;
    }

    public void setPassengerMobilePhone(String passengerMobilePhone) {
        this.passengerMobilePhone = passengerMobilePhone;
    }

    public void setPassengerVirtualNo(String passengerVirtualNo) {
        this.passengerVirtualNo = passengerVirtualNo;
    }

    public void setPontageFee(BigDecimal pontageFee) {
        this.pontageFee = pontageFee;
    }

    public void setPriceRule(OrderAssignDTO.PriceCalRule priceRule) {
        this.priceRule = priceRule;
    }

    public void setPublishOrderTime(Long publishOrderTime) {
        this.publishOrderTime = publishOrderTime;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public void setStartFee(BigDecimal startFee) {
        this.startFee = startFee;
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

    public void setTimeFee(BigDecimal timeFee) {
        this.timeFee = timeFee;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public void setWaitingSendBillingTime(Long waitingSendBillingTime) {
        this.waitingSendBillingTime = waitingSendBillingTime;
    }
}
