/*
 * Deal-side response whose result field holds the asset address wrapper bean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CheckAssetAddressResponse extends BaseDealResponseBean {
    private CheckAssetAddressBean result;
}
