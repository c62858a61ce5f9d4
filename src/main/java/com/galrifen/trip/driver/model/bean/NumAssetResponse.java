/*
 * Adds a NumAssetBean data payload to BaseResponseBean with accessors and toString; equality skips
 * inherited fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false)
@Getter
@Setter
@ToString
public class NumAssetResponse extends BaseResponseBean {

    private NumAssetBean data;

}
