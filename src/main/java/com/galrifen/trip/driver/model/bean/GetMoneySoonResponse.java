/*
 * Response holder wrapping one GetMoneySoonBean as data.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality skips inherited fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class GetMoneySoonResponse extends BaseResponseBean {
    private GetMoneySoonBean data;
}
