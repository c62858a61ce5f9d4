/*
 * Bundles an order's end-of-trip data: an address and coordinates, a driver number, the driver's
 * distance and minutes, three extra fees as BigDecimal, and two nested fee breakdowns, one for the
 * driver and one for the passenger. The two nested classes declare the same fields with the same
 * types and defaults, so values copied between them by matching getter and setter names line up.
 * Most money fields start at BigDecimal zero, while the Integer counts, timeRateFee and the nested
 * objects start null. Nothing here computes or checks totals; each field holds only what a caller
 * sets.
 */
package com.obdator.mylibrary.utils.db.bean;

import java.math.BigDecimal;

public class WaitingPayRequest {

    /**
     * 司机到达目的地时的地址
     * */
    private String addr;
    /**
     * 司机账单信息
     * */
    private DriverFeeDtoDTO driverFeeDto;
    /**
     * 司机里程
     * */
    private Integer driverMetre;
    /**
     * driverMinute has no unit noted; like driverMetre it is an Integer, so it stays null until
     * set, and unboxing it to int before then throws NullPointerException.
     */
    private Integer driverMinute;
    /**
     * driverNo is a plain string with no format check here.
     */
    private String driverNo;
    /**
     * 高速费
     * */
    private BigDecimal highwayFee = new BigDecimal(0);
    /**
     * 司机到达目的地时的地址
     * */
    private double lat;
    /**
     * lng pairs with lat; both are primitive doubles, so an unset position reads as 0.0, 0.0
     * rather than null and cannot be told apart from a real zero coordinate.
     */
    private double lng;

    /**
     * Like driverNo, orderNo starts null and is stored as given.
     */
    private String orderNo;
    /**
     * 停车费
     * */
    private BigDecimal parkFee = new BigDecimal(0);
    /**
     * 乘客账单信息
     * */
    private PassengerFeeDtoDTO passengerFeeDto;
    /**
     * 过路费
     * */
    private BigDecimal pontageFee = new BigDecimal(0);

    public String getAddr() {
        return addr;
    }

    /**
     * The nested fee objects have no initializer, so getDriverFeeDto() and getPassengerFeeDto()
     * return null until the matching setter is called; check before reading their fields.
     */
    public DriverFeeDtoDTO getDriverFeeDto() {
        return driverFeeDto;
    }

    public Integer getDriverMetre() {
        return driverMetre;
    }

    public Integer getDriverMinute() {
        return driverMinute;
    }

    public String getDriverNo() {
        return driverNo;
    }

    /**
     * highwayFee, parkFee and pontageFee start at new BigDecimal(0) with scale 0, so a fresh
     * object returns zero, not null, and getHighwayFee().add(x) works without a null check.
     */
    public BigDecimal getHighwayFee() {
        return highwayFee;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Compare these amounts with compareTo, not equals: BigDecimal.equals also compares scale, so
     * new BigDecimal(0) is not equal to new BigDecimal("0.00") although compareTo returns 0.
     */
    public BigDecimal getParkFee() {
        return parkFee;
    }

    public PassengerFeeDtoDTO getPassengerFeeDto() {
        return passengerFeeDto;
    }

    public BigDecimal getPontageFee() {
        return pontageFee;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setDriverFeeDto(DriverFeeDtoDTO driverFeeDto) {
        this.driverFeeDto = driverFeeDto;
    }

    public void setDriverMetre(Integer driverMetre) {
        this.driverMetre = driverMetre;
    }

    public void setDriverMinute(Integer driverMinute) {
        this.driverMinute = driverMinute;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    /**
     * Passing null here replaces the zero default, after which callers that add this fee throw
     * NullPointerException; the same holds for setParkFee and setPontageFee.
     */
    public void setHighwayFee(BigDecimal highwayFee) {
        this.highwayFee = highwayFee;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setParkFee(BigDecimal parkFee) {
        this.parkFee = parkFee;
    }

    public void setPassengerFeeDto(PassengerFeeDtoDTO passengerFeeDto) {
        this.passengerFeeDto = passengerFeeDto;
    }

    public void setPontageFee(BigDecimal pontageFee) {
        this.pontageFee = pontageFee;
    }

    /**
     * Passenger-side fee breakdown; its fields match DriverFeeDtoDTO one for one in name, type and
     * default, so a field added to one class must also be added to the other to keep copies
     * between them complete.
     */
    public static class PassengerFeeDtoDTO {

        public BigDecimal getCapPrice() {
            return capPrice;
        }

        public BigDecimal getDiscountFee() {
            return discountFee;
        }

        public Integer getEmptyDistance() {
            return emptyDistance;
        }

        public BigDecimal getEmptyFee() {
            return emptyFee;
        }

        public BigDecimal getLimitFee() {
            return limitFee;
        }

        public BigDecimal getLimitPay() {
            return limitPay;
        }

        public Integer getNormalDistance() {
            return normalDistance;
        }

        public BigDecimal getNormalFee() {
            return normalFee;
        }

        public Integer getNormalTime() {
            return normalTime;
        }

        public BigDecimal getStartFee() {
            return startFee;
        }

        public Integer getStartPackageDistance() {
            return startPackageDistance;
        }

        public Integer getStartPackageTime() {
            return startPackageTime;
        }

        public BigDecimal getTimeFee() {
            return timeFee;
        }

        /**
         * timeRateFee is the only BigDecimal here without an initializer, so it reads null until
         * set, while timeFee next to it reads zero.
         */
        public BigDecimal getTimeRateFee() {
            return timeRateFee;
        }

        /**
         * totalFee is only stored; nothing in this class sums the start, distance, time, wait or
         * other fees into it, so the total can disagree with its parts unless the caller keeps
         * them in step.
         */
        public BigDecimal getTotalFee() {
            return totalFee;
        }

        public BigDecimal getUrgentFee() {
            return urgentFee;
        }

        public BigDecimal getWaitFee() {
            return waitFee;
        }

        /**
         * waitTime is a primitive long, unlike the Integer distance and time fields, so it reads 0
         * rather than null when unset, and its setter cannot receive null.
         */
        public long getWaitTime() {
            return waitTime;
        }

        public void setCapPrice(BigDecimal capPrice) {
            this.capPrice = capPrice;
        }

        public void setDiscountFee(BigDecimal discountFee) {
            this.discountFee = discountFee;
        }

        public void setEmptyDistance(Integer emptyDistance) {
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

        public void setNormalDistance(Integer normalDistance) {
            this.normalDistance = normalDistance;
        }

        public void setNormalFee(BigDecimal normalFee) {
            this.normalFee = normalFee;
        }

        public void setNormalTime(Integer normalTime) {
            this.normalTime = normalTime;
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

        public void setWaitTime(long waitTime) {
            this.waitTime = waitTime;
        }

        /**
         * 接单价
         * */
        private BigDecimal capPrice = new BigDecimal(0);
        /**
         * discountFee and emptyFee start at zero, but emptyDistance is an Integer without a
         * default and is null until set.
         */
        private BigDecimal discountFee = new BigDecimal(0);
        private Integer emptyDistance;
        private BigDecimal emptyFee = new BigDecimal(0);
        /**
         * 限额
         * */
        private BigDecimal limitFee =new BigDecimal(0);
        /**
         * 限额
         * */
        private BigDecimal limitPay = new BigDecimal(0);
        /**
         * 里程
         * */
        private Integer normalDistance;
        /**
         *里程费
         * */
        private BigDecimal normalFee= new BigDecimal(0);
        /**
         * normalTime and startPackageTime are Integers without defaults, so they read null when
         * unset; unboxing them into int throws NullPointerException.
         */
        private Integer normalTime;
        /**
         * 起步价
         * */
        private BigDecimal startFee= new BigDecimal(0);
        /**
         * 起步里程
         * */
        private Integer startPackageDistance;
        private Integer startPackageTime;
        /**
         * 时长费
         * */
        private BigDecimal timeFee= new BigDecimal(0);
        /**
         * 时长费率
         * */
        private BigDecimal timeRateFee;
        /**
         * 订单总价
         * */
        private BigDecimal totalFee= new BigDecimal(0);
        /**
         *急救费
         * */
        private BigDecimal urgentFee= new BigDecimal(0);
        /**
         *等待费
         * */
        private BigDecimal waitFee= new BigDecimal(0);
        /**
         * No unit is stated for waitTime, and the class does not relate it to waitFee, which is
         * set separately.
         */
        private long waitTime;
    }

    /**
     * Driver-side fee breakdown with the same fields and defaults as PassengerFeeDtoDTO; it is a
     * separate object, so driver and passenger amounts for one order can hold different values.
     */
    public static class DriverFeeDtoDTO {

        public BigDecimal getCapPrice() {
            return capPrice;
        }

        public BigDecimal getDiscountFee() {
            return discountFee;
        }

        public Integer getEmptyDistance() {
            return emptyDistance;
        }

        public BigDecimal getEmptyFee() {
            return emptyFee;
        }

        public BigDecimal getLimitFee() {
            return limitFee;
        }

        public BigDecimal getLimitPay() {
            return limitPay;
        }

        public Integer getNormalDistance() {
            return normalDistance;
        }

        public BigDecimal getNormalFee() {
            return normalFee;
        }

        public Integer getNormalTime() {
            return normalTime;
        }

        public BigDecimal getStartFee() {
            return startFee;
        }

        public Integer getStartPackageDistance() {
            return startPackageDistance;
        }

        public Integer getStartPackageTime() {
            return startPackageTime;
        }

        public BigDecimal getTimeFee() {
            return timeFee;
        }

        /**
         * As in the passenger class, timeRateFee has no initializer and returns null until set.
         */
        public BigDecimal getTimeRateFee() {
            return timeRateFee;
        }

        /**
         * totalFee is stored as given and never derived from the other fee fields.
         */
        public BigDecimal getTotalFee() {
            return totalFee;
        }

        public BigDecimal getUrgentFee() {
            return urgentFee;
        }

        public BigDecimal getWaitFee() {
            return waitFee;
        }

        /**
         * waitTime is a primitive long that defaults to 0.
         */
        public long getWaitTime() {
            return waitTime;
        }

        public void setCapPrice(BigDecimal capPrice) {
            this.capPrice = capPrice;
        }

        public void setDiscountFee(BigDecimal discountFee) {
            this.discountFee = discountFee;
        }

        public void setEmptyDistance(Integer emptyDistance) {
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

        public void setNormalDistance(Integer normalDistance) {
            this.normalDistance = normalDistance;
        }

        public void setNormalFee(BigDecimal normalFee) {
            this.normalFee = normalFee;
        }

        public void setNormalTime(Integer normalTime) {
            this.normalTime = normalTime;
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

        public void setWaitTime(long waitTime) {
            this.waitTime = waitTime;
        }

        /**
         * 接单价
         * */
        private BigDecimal capPrice = new BigDecimal(0);
        private BigDecimal discountFee = new BigDecimal(0);
        /**
         * emptyDistance, normalDistance and startPackageDistance are Integers that start null,
         * unlike the BigDecimal fees, which start at zero.
         */
        private Integer emptyDistance;
        private BigDecimal emptyFee = new BigDecimal(0);
        /**
         * 限额
         * */
        private BigDecimal limitFee = new BigDecimal(0);
        /**
         * 限额
         * */
        private BigDecimal limitPay = new BigDecimal(0);
        /**
         * 里程
         * */
        private Integer normalDistance;
        /**
         *里程费
         * */
        private BigDecimal normalFee = new BigDecimal(0);
        private Integer normalTime;
        /**
         * 起步价
         * */
        private BigDecimal startFee = new BigDecimal(0);
        /**
         * 起步里程
         * */
        private Integer startPackageDistance;
        /**
         * startPackageTime and normalTime have no unit noted and start null.
         */
        private Integer startPackageTime;
        /**
         * 时长费
         * */
        private BigDecimal timeFee = new BigDecimal(0);
        /**
         * 时长费率
         * */
        private BigDecimal timeRateFee;
        /**
         * 订单总价
         * */
        private BigDecimal totalFee = new BigDecimal(0);
        /**
         *急救费
         * */
        private BigDecimal urgentFee = new BigDecimal(0);
        /**
         *等待费
         * */
        private BigDecimal waitFee = new BigDecimal(0);
        /**
         * Unlike the nullable Integer fields, waitTime can never be null; an unset value and a
         * real zero both read as 0.
         */
        private long waitTime;
    }
}
