/*
 * Holds the price breakdown of an order as eleven BigDecimal amounts and six Integer distances or
 * times, all stored as set, null included. Every getter substitutes zero for a null field, so code
 * that adds or compares the parts never meets a null. Nothing here computes one value from
 * another: totalFee is only what a caller stored, not a sum of the other fees.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderPriceDto implements Serializable{
    /**
     * Boxed Integer fields stay null until set, so the object can hold unset apart from zero
     * internally even though the getters report both as 0.
     */
    private Integer  emptyDistance;
    private BigDecimal emptyFee;
    private BigDecimal highwayFee;
    private BigDecimal limitFee;
    private BigDecimal limitPay;
    private Integer normalDistance;
    private BigDecimal normalFee;
    private Integer normalTime;
    private BigDecimal parkFee;
    private BigDecimal pontageFee;
    private BigDecimal startFee;
    private Integer startPackageDistance;
    private Integer startPackageTime;
    private BigDecimal timeFee;
    private BigDecimal totalFee;
    private BigDecimal  waitFee;
    private Integer waitTime;

    public Integer getEmptyDistance() {
        // Returns Integer 0 when unset, so unboxing the result into an int cannot throw.
        return emptyDistance==null?0:emptyDistance;
    }

    public BigDecimal getEmptyFee() {
        // A null field yields a fresh BigDecimal of value 0 and scale 0 on each call; it equals()
        // a stored 0 but not a stored 0.00, whose scale is 2, so compare amounts with compareTo,
        // which gives 0 for both.
        return emptyFee==null?new BigDecimal(0):emptyFee;
    }

    public BigDecimal getHighwayFee() {
        return highwayFee==null?new BigDecimal(0):highwayFee;
    }

    public BigDecimal getLimitFee() {
        return limitFee==null?new BigDecimal(0):limitFee;
    }

    public BigDecimal getLimitPay() {
        return limitPay==null?new BigDecimal(0):limitPay;
    }

    public Integer getNormalDistance() {
        return normalDistance==null?0:normalDistance;
    }

    public BigDecimal getNormalFee() {
        return normalFee==null?new BigDecimal(0):normalFee;
    }

    public Integer getNormalTime() {
        return normalTime==null?0:normalTime;
    }

    public BigDecimal getParkFee() {
        return parkFee==null?new BigDecimal(0):parkFee;
    }

    public BigDecimal getPontageFee() {
        return pontageFee==null?new BigDecimal(0):pontageFee;
    }

    public BigDecimal getStartFee() {
        return startFee==null?new BigDecimal(0):startFee;
    }

    public Integer getStartPackageDistance() {
        return startPackageDistance==null?0:startPackageDistance;
    }

    public Integer getStartPackageTime() {
        return startPackageTime==null?0:startPackageTime;
    }

    public BigDecimal getTimeFee() {
        return timeFee==null?new BigDecimal(0):timeFee;
    }

    /**
     * Returns the stored total unchanged, or zero when unset, even if the other fee getters report
     * non-zero amounts.
     */
    public BigDecimal getTotalFee() {
        return totalFee==null?new BigDecimal(0):totalFee;
    }

    public BigDecimal getWaitFee() {
        return waitFee==null?new BigDecimal(0):waitFee;
    }

    public Integer getWaitTime() {
        return waitTime==null?0:waitTime;
    }

    /**
     * Setters store their argument as given, so passing null resets a field and its getter goes
     * back to zero; for example setEmptyDistance(null) makes getEmptyDistance() return 0.
     */
    public void setEmptyDistance(Integer emptyDistance) {
        this.emptyDistance = emptyDistance;
    }

    public void setEmptyFee(BigDecimal emptyFee) {
        this.emptyFee = emptyFee;
    }

    public void setHighwayFee(BigDecimal highwayFee) {
        this.highwayFee = highwayFee;
    }

    public void setLimitFee(BigDecimal limitFee) {
        this.limitFee = limitFee;
    }

    public void setLimitPay(BigDecimal limitPay) {
        this.limitPay = limitPay;
    }

    public void setNormalDistance(Integer normalDistance) {
        this.normalDistance = normalDistance;
    }

    public void setNormalFee(BigDecimal normalFee) {
        this.normalFee = normalFee;
    }

    public void setNormalTime(Integer normalTime) {
        this.normalTime = normalTime;
    }

    public void setParkFee(BigDecimal parkFee) {
        this.parkFee = parkFee;
    }

    public void setPontageFee(BigDecimal pontageFee) {
        this.pontageFee = pontageFee;
    }

    public void setStartFee(BigDecimal startFee) {
        this.startFee = startFee;
    }

    public void setStartPackageDistance(Integer startPackageDistance) {
        this.startPackageDistance = startPackageDistance;
    }

    public void setStartPackageTime(Integer startPackageTime) {
        this.startPackageTime = startPackageTime;
    }

    public void setTimeFee(BigDecimal timeFee) {
        this.timeFee = timeFee;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public void setWaitFee(BigDecimal waitFee) {
        this.waitFee = waitFee;
    }

    public void setWaitTime(Integer waitTime) {
        this.waitTime = waitTime;
    }
}
