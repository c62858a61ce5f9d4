/*
 * Holds the list of GetAsset quotes under the name rate.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class GetAssetBean {

    private List<GetAsset> rate;
}
