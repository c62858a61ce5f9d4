/*
 * Carries a GetAssetBean as the result of a BaseDealResponseBean subclass.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class GetAssetResponse extends BaseDealResponseBean {

    private GetAssetBean result;
}
