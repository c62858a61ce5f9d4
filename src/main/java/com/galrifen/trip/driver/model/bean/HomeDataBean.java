package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

/**
 * The home screen's data: the driver's join status (leagueStatus 0 not joined, 1-2 under review,
 * 3-4 rejected, 5 joined) with the join's city and group, the car, the duty state, today's income,
 * orders, online hours and service points, and the orders waiting to be served.
 */
@Data
public class HomeDataBean {
    private int leagueStatus;
    private LeagueInfoBean leagueInfo;
    private List<GrabOrderBean> waitServiceOrders;
    private int dutyStatus;
    private String licensePlates;
    private int plateColor;
    private String carBrandName;
    private String carModelName;
    private String carColorName;
    private String groupName;
    private String income;
    private String receipt;
    private String onlineHours;
    private String servicePoints;
}
