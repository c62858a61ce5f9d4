/*
 * Response type for a CostDetailBean; its package-private data field is reached through Lombok
 * accessors.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CostDetailResponse extends BaseResponseBean {

    CostDetailBean data;

}
