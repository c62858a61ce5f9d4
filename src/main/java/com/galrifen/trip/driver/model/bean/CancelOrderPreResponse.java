/*
 * Reply that extends the base code and msg with a CancelOrderPreBean under data.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CancelOrderPreResponse extends BaseResponseBean {
    private CancelOrderPreBean data;
}
