/*
 * Serializable record for one assigned order, carrying route endpoints, driver distance and time,
 * prices, status fields and an optional nested pricing rule. The nested PriceCalRule holds fee
 * settings and two lists of EmptyPriceRule bands, and its getEmptyPriceRule falls back from one
 * list to the other. Most fields are public and can be written directly, while flow_code,
 * orderType, passengerMobilePhone and passengerVirtualNo are private and reachable only through
 * their accessors. Apart from that fallback, no method derives one value from another.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;
import java.util.List;

public class OrderAssignDTO implements Serializable {
    /**
     * Public fields: direct assignment skips the setters, so both paths must be checked when
     * tracing where a value changed.
     */
    public int cancel_times;
    public double commission;
    public int driver_metre;
    public int driver_minute;
    public double driver_price;
    public String end_addr;
    public double end_lat;
    public double end_lng;
    /**
     * Private, so unlike the public fields around it, this can only be read or changed through
     * getFlow_code and setFlow_code.
     */
    private String flow_code;
    /**
     * The two order-type fields differ in type: nowOrderType is an int and orderType a String, and
     * nothing here keeps them in step.
     */
    public int nowOrderType;
    public String orderStatus;
    private String orderType;
    public String order_no;
    private String passengerMobilePhone;
    /**
     * The passenger's phone and this separate virtual number are stored independently, and either
     * may be null.
     */
    private String passengerVirtualNo;
    /**
     * May be null. Java serialization of this object also writes the rule and its lists, so those
     * list instances must be serializable too.
     */
    public PriceCalRule price_cal_rule;
    /**
     * A long with no unit fixed here; it reads 0 when unset.
     */
    public long publish_time;
    public String start_addr;
    public double start_lat;
    public double start_lng;

    public int getCancel_times() {
        return cancel_times;
    }

    public double getCommission() {
        return commission;
    }

    public int getDriver_metre() {
        return driver_metre;
    }

    public int getDriver_minute() {
        return driver_minute;
    }

    public double getDriver_price() {
        return driver_price;
    }

    public String getEnd_addr() {
        return end_addr;
    }

    public double getEnd_lat() {
        return end_lat;
    }

    public double getEnd_lng() {
        return end_lng;
    }

    public String getFlow_code() {
        return flow_code;
    }

    public int getNowOrderType() {
        return nowOrderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPassengerMobilePhone() {
        return passengerMobilePhone;
    }

    public String getPassengerVirtualNo() {
        return passengerVirtualNo;
    }

    public PriceCalRule getPrice_cal_rule() {
        return price_cal_rule;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public String getStart_addr() {
        return start_addr;
    }

    public double getStart_lat() {
        return start_lat;
    }

    public double getStart_lng() {
        return start_lng;
    }

    public void setCancel_times(int cancel_times) {
        this.cancel_times = cancel_times;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setDriver_metre(int driver_metre) {
        this.driver_metre = driver_metre;
    }

    public void setDriver_minute(int driver_minute) {
        this.driver_minute = driver_minute;
    }

    public void setDriver_price(double driver_price) {
        this.driver_price = driver_price;
    }

    public void setEnd_addr(String end_addr) {
        this.end_addr = end_addr;
    }

    public void setEnd_lat(double end_lat) {
        this.end_lat = end_lat;
    }

    public void setEnd_lng(double end_lng) {
        this.end_lng = end_lng;
    }

    public void setFlow_code(String flow_code) {
        this.flow_code = flow_code;
    }

    public void setNowOrderType(int nowOrderType) {
        this.nowOrderType = nowOrderType;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPassengerMobilePhone(String passengerMobilePhone) {
        this.passengerMobilePhone = passengerMobilePhone;
    }

    public void setPassengerVirtualNo(String passengerVirtualNo) {
        this.passengerVirtualNo = passengerVirtualNo;
    }

    public void setPrice_cal_rule(PriceCalRule price_cal_rule) {
        this.price_cal_rule = price_cal_rule;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public void setStart_addr(String start_addr) {
        this.start_addr = start_addr;
    }

    public void setStart_lat(double start_lat) {
        this.start_lat = start_lat;
    }

    public void setStart_lng(double start_lng) {
        this.start_lng = start_lng;
    }

    /**
     * Pricing settings held as plain doubles, plus mode, startPackageTime and two band lists.
     * Fields are public and default to 0, 0.0 or null, and no method combines them into a fare.
     */
    public static class PriceCalRule implements Serializable {
        /**
         * Both fields hold EmptyPriceRule lists; getEmptyPriceRule reads this one first and uses
         * emptyPriceRuleDtos only when this one is null.
         */
        public List<EmptyPriceRule> emptyPriceRule;
        public List<EmptyPriceRule> emptyPriceRuleDtos;
        /**
         * freeWaitTime and waitPrice are stored separately, and no method here applies one to the
         * other.
         */
        public double freeWaitTime;
        public double highwayFee;
        public double limitFee;
        public String mode;
        public double normalFeeUp;
        public double parkFee;
        public double passengerCancelFee;
        public double pontageFee;
        public double startFee;
        /**
         * startPackageDistance is a double while the band bounds in EmptyPriceRule are ints, so
         * comparing them widens the int to double.
         */
        public double startPackageDistance;
        public int startPackageTime;
        public double timeFeeUp;
        public double waitPrice;

        public List<EmptyPriceRule> getEmptyPriceRule() {
            // Returns emptyPriceRule if it is non-null, else emptyPriceRuleDtos. With
            // emptyPriceRule null and emptyPriceRuleDtos holding two bands, it returns those two
            // bands. If emptyPriceRule is an empty non-null list, that empty list wins and the
            // other list is ignored. If both are null, the result is null.
            return emptyPriceRule == null ? emptyPriceRuleDtos : emptyPriceRule;
        }

        public List<EmptyPriceRule> getEmptyPriceRuleDtos() {
            // Raw access with no fallback, unlike getEmptyPriceRule.
            return emptyPriceRuleDtos;
        }

        public double getFreeWaitTime() {
            return freeWaitTime;
        }

        public double getHighwayFee() {
            return highwayFee;
        }

        public double getLimitFee() {
            return limitFee;
        }

        public String getMode() {
            return mode;
        }

        public double getNormalFeeUp() {
            return normalFeeUp;
        }

        public double getParkFee() {
            return parkFee;
        }

        public double getPassengerCancelFee() {
            return passengerCancelFee;
        }

        public double getPontageFee() {
            return pontageFee;
        }

        public double getStartFee() {
            return startFee;
        }

        public double getStartPackageDistance() {
            return startPackageDistance;
        }

        public int getStartPackageTime() {
            return startPackageTime;
        }

        public double getTimeFeeUp() {
            return timeFeeUp;
        }

        public double getWaitPrice() {
            return waitPrice;
        }

        public void setEmptyPriceRule(List<EmptyPriceRule> emptyPriceRule) {
            // Setting this to null makes getEmptyPriceRule switch to emptyPriceRuleDtos.
            this.emptyPriceRule = emptyPriceRule;
        }

        public void setEmptyPriceRuleDtos(List<EmptyPriceRule> emptyPriceRuleDtos) {
            this.emptyPriceRuleDtos = emptyPriceRuleDtos;
        }

        public void setFreeWaitTime(double freeWaitTime) {
            this.freeWaitTime = freeWaitTime;
        }

        public void setHighwayFee(double highwayFee) {
            this.highwayFee = highwayFee;
        }

        public void setLimitFee(double limitFee) {
            this.limitFee = limitFee;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setNormalFeeUp(double normalFeeUp) {
            this.normalFeeUp = normalFeeUp;
        }

        public void setParkFee(double parkFee) {
            this.parkFee = parkFee;
        }

        public void setPassengerCancelFee(double passengerCancelFee) {
            this.passengerCancelFee = passengerCancelFee;
        }

        public void setPontageFee(double pontageFee) {
            this.pontageFee = pontageFee;
        }

        public void setStartFee(double startFee) {
            this.startFee = startFee;
        }

        public void setStartPackageDistance(double startPackageDistance) {
            this.startPackageDistance = startPackageDistance;
        }

        public void setStartPackageTime(int startPackageTime) {
            this.startPackageTime = startPackageTime;
        }

        public void setTimeFeeUp(double timeFeeUp) {
            this.timeFeeUp = timeFeeUp;
        }

        public void setWaitPrice(double waitPrice) {
            this.waitPrice = waitPrice;
        }

        /**
         * One band: startMetre and endMetre as ints with a double unitPrice. Nothing checks that
         * startMetre is below endMetre, or that bands in a list are sorted or non-overlapping, so
         * any code walking the list must handle those cases.
         */
        public static class EmptyPriceRule implements Serializable {
            public int endMetre;
            public int startMetre;
            public double unitPrice;

            public int getEndMetre() {
                return endMetre;
            }

            public int getStartMetre() {
                return startMetre;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setEndMetre(int endMetre) {
                this.endMetre = endMetre;
            }

            public void setStartMetre(int startMetre) {
                this.startMetre = startMetre;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }
        }
    }
}
