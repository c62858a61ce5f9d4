/*
 * Response wrapper whose data field holds the update-check bean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CheckUpdateResponse extends BaseResponseBean {

    private CheckUpdateBean data;
}
