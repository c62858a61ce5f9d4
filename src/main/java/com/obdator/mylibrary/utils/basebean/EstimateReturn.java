/*
 * Holds an estimate result: two int totals, driverMetre and driverMinute, and a list of
 * PriceListDTO entries. Each entry is a flat set of fee, distance and time values, plus an
 * estimateId and the business and transport types it applies to. Getters and setters do no
 * arithmetic, so no field is derived from another here. Unlike DriveInfoDTO, neither class
 * implements Serializable.
 */
package com.obdator.mylibrary.utils.basebean;

import java.util.List;

public class EstimateReturn {
    /**
     * Plain ints, so fractional values can't be stored, and an unset field reads 0.
     */
    private int driverMetre;
    private int driverMinute;
    /**
     * May be null when never set; the setter keeps the caller's list reference rather than copying
     * it.
     */
    private List<PriceListDTO> priceList;

    public int getDriverMetre() {
        return driverMetre;
    }

    public int getDriverMinute() {
        return driverMinute;
    }

    /**
     * Returns the stored list itself, so edits to the returned list change this object.
     */
    public List<PriceListDTO> getPriceList() {
        return priceList;
    }

    public void setDriverMetre(int driverMetre) {
        this.driverMetre = driverMetre;
    }

    public void setDriverMinute(int driverMinute) {
        this.driverMinute = driverMinute;
    }

    public void setPriceList(List<PriceListDTO> priceList) {
        this.priceList = priceList;
    }

    /**
     * Static nested, so an entry can be built without an enclosing EstimateReturn via new
     * EstimateReturn.PriceListDTO().
     */
    public static class PriceListDTO {
        /**
         * Fee values are binary doubles: adding 0.1 and 0.2 gives 0.30000000000000004, so sums of
         * these fields carry rounding error and need rounding before display or comparison.
         */
        private double capPrice;
        private double discountFee;
        private double emptyDistance;
        private double emptyFee;
        /**
         * The only String identifier on an entry; it is stored as given, with no uniqueness check
         * across the list.
         */
        private String estimateId;
        private double limitFee;
        private double limitPay;
        private double normalDistance;
        private double normalFee;
        /**
         * Declared int, while normalDistance is a double, so any time figure written here loses
         * its fraction.
         */
        private int normalTime;
        private String orderBusinessType;
        private double startFee;
        /**
         * Both start-package values are ints that read 0 when unset.
         */
        private int startPackageDistance;
        private int startPackageTime;
        private double timeFee;
        private double timeRateFee;
        /**
         * Stored, not computed: setting startFee or any other fee never changes totalFee, so
         * keeping them consistent is up to the caller.
         */
        private double totalFee;
        private double urgentFee;
        /**
         * Plain strings, with the same names as the fields on EstimateRequest; matching an entry
         * to a request type means comparing the exact strings.
         */
        private String vehicleTransportType;

        public double getCapPrice() {
            return capPrice;
        }

        public double getDiscountFee() {
            return discountFee;
        }

        public double getEmptyDistance() {
            return emptyDistance;
        }

        public double getEmptyFee() {
            return emptyFee;
        }

        public String getEstimateId() {
            return estimateId;
        }

        public double getLimitFee() {
            return limitFee;
        }

        public double getLimitPay() {
            return limitPay;
        }

        public double getNormalDistance() {
            return normalDistance;
        }

        public double getNormalFee() {
            return normalFee;
        }

        public int getNormalTime() {
            return normalTime;
        }

        public String getOrderBusinessType() {
            return orderBusinessType;
        }

        public double getStartFee() {
            return startFee;
        }

        public int getStartPackageDistance() {
            return startPackageDistance;
        }

        public int getStartPackageTime() {
            return startPackageTime;
        }

        public double getTimeFee() {
            return timeFee;
        }

        public double getTimeRateFee() {
            return timeRateFee;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public double getUrgentFee() {
            return urgentFee;
        }

        public String getVehicleTransportType() {
            return vehicleTransportType;
        }

        public void setCapPrice(double capPrice) {
            this.capPrice = capPrice;
        }

        public void setDiscountFee(double discountFee) {
            this.discountFee = discountFee;
        }

        public void setEmptyDistance(double emptyDistance) {
            this.emptyDistance = emptyDistance;
        }

        public void setEmptyFee(double emptyFee) {
            this.emptyFee = emptyFee;
        }

        public void setEstimateId(String estimateId) {
            this.estimateId = estimateId;
        }

        public void setLimitFee(double limitFee) {
            this.limitFee = limitFee;
        }

        public void setLimitPay(double limitPay) {
            this.limitPay = limitPay;
        }

        public void setNormalDistance(double normalDistance) {
            this.normalDistance = normalDistance;
        }

        public void setNormalFee(double normalFee) {
            this.normalFee = normalFee;
        }

        public void setNormalTime(int normalTime) {
            this.normalTime = normalTime;
        }

        public void setOrderBusinessType(String orderBusinessType) {
            this.orderBusinessType = orderBusinessType;
        }

        public void setStartFee(double startFee) {
            this.startFee = startFee;
        }

        public void setStartPackageDistance(int startPackageDistance) {
            this.startPackageDistance = startPackageDistance;
        }

        public void setStartPackageTime(int startPackageTime) {
            this.startPackageTime = startPackageTime;
        }

        public void setTimeFee(double timeFee) {
            this.timeFee = timeFee;
        }

        public void setTimeRateFee(double timeRateFee) {
            this.timeRateFee = timeRateFee;
        }

        /**
         * Overwrites the stored total directly, with no check against the component fees.
         */
        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public void setUrgentFee(double urgentFee) {
            this.urgentFee = urgentFee;
        }

        /**
         * Stores the string as given; null is allowed and is returned unchanged by
         * getVehicleTransportType.
         */
        public void setVehicleTransportType(String vehicleTransportType) {
            this.vehicleTransportType = vehicleTransportType;
        }
    }
}
