/*
 * Holds an estimate result: two top-level ints, driverMetre and driverMinute, plus a list of price
 * entries of the nested EstimatePriceListDTO type. Both classes are plain mutable holders, filled
 * through setters or reflection and read back through getters. Neither computes, validates or
 * links any value, so any relation between the fee fields, such as whether totalFee equals a sum
 * of the others, depends only on whoever fills them.
 */
package com.obdator.mylibrary.utils.basebean;

import java.util.List;

public class EstimateReturnPro {
    private int driverMetre;
    private int driverMinute;
    /**
     * The setter stores the reference it is given and the getter hands back that same list, so
     * changes made through either show up here; it stays null until setEstimatePriceList is
     * called.
     */
    private List<EstimatePriceListDTO> estimatePriceList;

    public int getDriverMetre() {
        return driverMetre;
    }

    public int getDriverMinute() {
        return driverMinute;
    }

    public List<EstimatePriceListDTO> getEstimatePriceList() {
        return estimatePriceList;
    }

    public void setDriverMetre(int driverMetre) {
        this.driverMetre = driverMetre;
    }

    public void setDriverMinute(int driverMinute) {
        this.driverMinute = driverMinute;
    }

    public void setEstimatePriceList(List<EstimatePriceListDTO> estimatePriceList) {
        this.estimatePriceList = estimatePriceList;
    }

    /**
     * One price entry in the list; equals and hashCode are inherited from Object, so two entries
     * with the same estimateId are still distinct objects to any collection.
     */
    public static class EstimatePriceListDTO {
        /**
         * capPrice is an int while the other money amounts are double, so it cannot hold a
         * fractional value.
         */
        private int capPrice;
        private int emptyDistance;
        /**
         * Every double fee reads 0.0 until its setter runs, so an unset fee looks the same as a
         * real zero fee.
         */
        private double emptyFee;
        private String estimateId;
        /**
         * limitFee, limitPay, timeRateFee and urgentFee are typed Object, so they accept any value
         * or null, and callers must check the runtime type before treating one as a number.
         */
        private Object limitFee;
        private Object limitPay;
        private int normalDistance;
        private double normalFee;
        private int normalTime;
        private String productType;
        private String rideType;
        private double startFee;
        private double timeFee;
        private Object timeRateFee;
        private double totalFee;
        private Object urgentFee;

        public int getCapPrice() {
            return capPrice;
        }

        public int getEmptyDistance() {
            return emptyDistance;
        }

        public double getEmptyFee() {
            return emptyFee;
        }

        public String getEstimateId() {
            return estimateId;
        }

        public Object getLimitFee() {
            return limitFee;
        }

        public Object getLimitPay() {
            return limitPay;
        }

        public int getNormalDistance() {
            return normalDistance;
        }

        public double getNormalFee() {
            return normalFee;
        }

        public int getNormalTime() {
            return normalTime;
        }

        public String getProductType() {
            return productType;
        }

        public String getRideType() {
            return rideType;
        }

        public double getStartFee() {
            return startFee;
        }

        public double getTimeFee() {
            return timeFee;
        }

        public Object getTimeRateFee() {
            return timeRateFee;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public Object getUrgentFee() {
            return urgentFee;
        }

        public void setCapPrice(int capPrice) {
            this.capPrice = capPrice;
        }

        public void setEmptyDistance(int emptyDistance) {
            this.emptyDistance = emptyDistance;
        }

        public void setEmptyFee(double emptyFee) {
            this.emptyFee = emptyFee;
        }

        public void setEstimateId(String estimateId) {
            this.estimateId = estimateId;
        }

        public void setLimitFee(Object limitFee) {
            this.limitFee = limitFee;
        }

        public void setLimitPay(Object limitPay) {
            this.limitPay = limitPay;
        }

        public void setNormalDistance(int normalDistance) {
            this.normalDistance = normalDistance;
        }

        public void setNormalFee(double normalFee) {
            this.normalFee = normalFee;
        }

        public void setNormalTime(int normalTime) {
            this.normalTime = normalTime;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setRideType(String rideType) {
            this.rideType = rideType;
        }

        public void setStartFee(double startFee) {
            this.startFee = startFee;
        }

        public void setTimeFee(double timeFee) {
            this.timeFee = timeFee;
        }

        public void setTimeRateFee(Object timeRateFee) {
            this.timeRateFee = timeRateFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public void setUrgentFee(Object urgentFee) {
            this.urgentFee = urgentFee;
        }
    }
}
