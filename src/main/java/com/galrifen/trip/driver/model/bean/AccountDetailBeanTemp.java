/*
 * Lombok data holder pairing a list of AccountDetailBean entries with income, outcome and start
 * time strings.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class AccountDetailBeanTemp {
    private List<AccountDetailBean> driverAccountDetailVOS;
    private String income;
    private String outcome;
    private String startTime;
}
