/*
 * Reply that extends the base code and msg with a CarOpenCloseBean under data.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CarOpenCloseResponse extends BaseResponseBean {
    private CarOpenCloseBean data;
}
