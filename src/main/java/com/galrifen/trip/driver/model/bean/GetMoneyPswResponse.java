/*
 * Lombok response holder carrying a single GetMoneyPswBean result.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality ignores inherited fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class GetMoneyPswResponse extends BaseDealResponseBean {
    private GetMoneyPswBean result;
}
