/*
 * Deal-side response whose result is a plain string rather than a bean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CheckDealVerifyCodeResponse extends BaseDealResponseBean {
    private String result;
}
