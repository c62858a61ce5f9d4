/*
 * Cost breakdown with actual, original and discount amounts as strings, itemized CostTypeBean
 * entries and an int service type.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class CostDetailBean {

    private String actualPayAmount;
    private String originalAmount;
    private String discountAmount;
    private String currency;
    private List<CostTypeBean> detail;
    private int serviceType;
}
