/*
 * Same shape as WithdrawAssetResponse; equals and hashCode compare only result, not inherited
 * fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class WithdrawResponse extends BaseDealResponseBean {
    private WithdrawAssetBean result;
}
