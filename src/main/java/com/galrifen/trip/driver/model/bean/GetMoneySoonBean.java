/*
 * Lombok data holder with three string fields plus disburse and income lists of GetMoneySoon.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class GetMoneySoonBean {
    private String currency;
    private String dayIncome;
    private String seeIncome;
    private List<GetMoneySoon> disburse;
    private List<GetMoneySoon> income;
}
