/*
 * Per-currency deposit bounds, all held as strings under capitalized field names.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class FeeLimitBean {

    private String Currency;
    private String MinDeposit;
    private String MaxDeposit;
}
