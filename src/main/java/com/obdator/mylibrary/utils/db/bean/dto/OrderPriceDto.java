/*
 * Wraps a single fee breakdown, Price, in a model that extends MBaseModel;
 * DriverTakingPassengerOrderDto reuses the same Price type. Price keeps counts as primitive ints
 * plus one double, which read 0 until set, and keeps amounts as BigDecimal. Every BigDecimal
 * getter, and getWaitTime, returns a zero value in place of null, so callers can add or compare
 * amounts without null checks. The setters store whatever they are given, null included.
 */
package com.obdator.mylibrary.utils.db.bean.dto;

import com.obdator.mylibrary.utils.basebean.MBaseModel;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderPriceDto extends MBaseModel {

    /**
     * Null until set. Only the amounts inside Price get defaults, not the Price reference itself.
     */
    private Price feeDetail;

    public Price getFeeDetail() {
        return feeDetail;
    }

    public void setFeeDetail(Price feeDetail) {
        this.feeDetail = feeDetail;
    }

    /**
     * Static nested class, so it can be created and passed around without an enclosing
     * OrderPriceDto, as DriverTakingPassengerOrderDto does.
     */
    public static class Price implements Serializable {
        /**
         * Primitive, so an unset distance or time reads as 0 and cannot be told apart from a real
         * zero.
         */
        private int normalTime,normalDistance,emptyDistance,startPackageTime;
        /**
         * This is the only distance kept as a double, so fractional values survive here, while the
         * other distance fields hold whole ints.
         */
        private double  startPackageDistance;

        private BigDecimal startFee,waitFee,limitFee,discountFee,limitPay;
        private BigDecimal capPrice,urgentFee,normalFee,timeFee,totalFee,emptyFee,timeRateFee;
        private Long waitTime;


        public BigDecimal getCapPrice() {
            // Builds a fresh BigDecimal zero on each call when the amount is null. Nothing is
            // written back, unlike DriverInfoDto.getGender, so the field stays null until a setter
            // runs.
            return capPrice==null ? new BigDecimal(0) : capPrice;
        }

        public BigDecimal getDiscountFee() {
            return discountFee==null ? new BigDecimal(0) : discountFee;
        }

        public int getEmptyDistance() {
            return emptyDistance;
        }

        public BigDecimal getEmptyFee() {
            return emptyFee==null ? new BigDecimal(0) : emptyFee;
        }

        public BigDecimal getLimitFee() {
            return limitFee==null ? new BigDecimal(0) : limitFee;
        }

        public BigDecimal getLimitPay() {
            return limitPay==null ? new BigDecimal(0) : limitPay;
        }

        public int getNormalDistance() {
            return normalDistance;
        }

        public BigDecimal getNormalFee() {
            return normalFee==null ? new BigDecimal(0) : normalFee;
        }

        public int getNormalTime() {
            return normalTime;
        }

        public BigDecimal getStartFee() {
            return startFee==null ? new BigDecimal(0) : startFee;
        }

        public double getStartPackageDistance() {
            return startPackageDistance;
        }

        public int getStartPackageTime() {
            return startPackageTime;
        }

        public BigDecimal getTimeFee() {
            return timeFee==null ? new BigDecimal(0) : timeFee;
        }

        public BigDecimal getTimeRateFee() {
            return timeRateFee==null ? new BigDecimal(0) : timeRateFee;
        }

        public BigDecimal getTotalFee() {
            return totalFee==null ? new BigDecimal(0) : totalFee;
        }

        public BigDecimal getUrgentFee() {
            return urgentFee==null ? new BigDecimal(0) : urgentFee;
        }

        public BigDecimal getWaitFee() {
            return waitFee==null ? new BigDecimal(0) : waitFee;
        }

        /**
         * Returns a Long of 0 when unset, because the conditional widens the int literal 0 to
         * long.
         */
        public Long getWaitTime() {
            return waitTime==null ? 0 : waitTime;
        }

        public void setCapPrice(BigDecimal capPrice) {
            this.capPrice = capPrice;
        }

        public void setDiscountFee(BigDecimal discountFee) {
            this.discountFee = discountFee;
        }

        public void setEmptyDistance(int emptyDistance) {
            this.emptyDistance = emptyDistance;
        }

        public void setEmptyFee(BigDecimal emptyFee) {
            this.emptyFee = emptyFee;
        }

        public void setLimitFee(BigDecimal limitFee) {
            this.limitFee = limitFee;
        }

        public void setLimitPay(BigDecimal limitPay) {
            this.limitPay = limitPay;
        }

        public void setNormalDistance(int normalDistance) {
            this.normalDistance = normalDistance;
        }

        public void setNormalFee(BigDecimal normalFee) {
            this.normalFee = normalFee;
        }

        public void setNormalTime(int normalTime) {
            this.normalTime = normalTime;
        }

        public void setStartFee(BigDecimal startFee) {
            this.startFee = startFee;
        }

        public void setStartPackageDistance(double startPackageDistance) {
            this.startPackageDistance = startPackageDistance;
        }

        public void setStartPackageTime(int startPackageTime) {
            this.startPackageTime = startPackageTime;
        }

        public void setTimeFee(BigDecimal timeFee) {
            this.timeFee = timeFee;
        }

        public void setTimeRateFee(BigDecimal timeRateFee) {
            this.timeRateFee = timeRateFee;
        }

        public void setTotalFee(BigDecimal totalFee) {
            this.totalFee = totalFee;
        }

        public void setUrgentFee(BigDecimal urgentFee) {
            this.urgentFee = urgentFee;
        }

        public void setWaitFee(BigDecimal waitFee) {
            this.waitFee = waitFee;
        }

        /**
         * Accepts null; getWaitTime then reports it as 0.
         */
        public void setWaitTime(Long waitTime) {
            this.waitTime = waitTime;
        }
    }
}
