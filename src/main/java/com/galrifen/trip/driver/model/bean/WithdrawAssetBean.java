/*
 * Wraps a WithdrawAsset with int retry count and id, both defaulting to zero.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class WithdrawAssetBean {
    private int remainTryCnt;
    private int drawId;
    private WithdrawAsset tx;
}
