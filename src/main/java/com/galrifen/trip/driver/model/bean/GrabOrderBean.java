package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * An order as the pool, the order list and the service screens show it. serviceId: 1 real-time,
 * 2 booked, 3 airport; status: see OrderState / GrabOrderState. The points are "lng,lat" (as
 * OrderShowActivity reads them); bookingDate is in milliseconds; distance in metres. The order's
 * detail also carries what the passenger paid (actualAmount, once billed), the driver's rating of
 * the passenger (star, 0 while none) and, for a cancelled order, why it was cancelled (cancelReason);
 * for the order being driven, the passenger's number to call (passengerVirtualNo), his chat account
 * (ringUsername) and when the driver arrived at the pick-up point (arriveTime, ms).
 */
@Data
public class GrabOrderBean {
    private String orderId;
    private int status;
    private int serviceId;
    private long bookingDate;
    private String bookingStartAddr;
    private String bookingEndAddr;
    private String bookingStartPoint;
    private String bookingEndPoint;
    private double distance;
    private String estimatedAmount;
    private String broadcastContent;
    private String customerHeadPicture;
    private String passengerPhoneSuffix;
    private String ringUsername;
    private String actualAmount;
    private int star;
    private String cancelReason;
    private String passengerVirtualNo;
    private Long arriveTime;
}
