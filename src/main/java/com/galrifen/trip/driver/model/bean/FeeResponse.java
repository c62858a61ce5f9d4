/*
 * Carries a FeeBean as the result of a BaseDealResponseBean subclass.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class FeeResponse extends BaseDealResponseBean {

    private FeeBean result;
}
