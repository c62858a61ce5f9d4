/*
 * Response wrapper that adds a DriverHomeBean payload to the fields it inherits from
 * BaseResponseBean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Setter
@Data
@ToString
public class DriverHomeDataResponse extends BaseResponseBean {
    private DriverHomeBean data;
}
