/*
 * Lombok-generated accessors hold a fee list and per-currency deposit limits.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class FeeBean {

    private List<ExchangeRateResponseBean.FeeBean> fee;
    private List<FeeLimitBean> txThreshold;
}
