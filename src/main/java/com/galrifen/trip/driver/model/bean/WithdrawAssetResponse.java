/*
 * Response carrying a WithdrawAssetBean; equals and hashCode ignore fields inherited from
 * BaseDealResponseBean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class WithdrawAssetResponse extends BaseDealResponseBean {
    private WithdrawAssetBean result;

}
