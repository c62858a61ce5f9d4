/*
 * Response wrapper carrying a DriverRequestCon as its data payload next to the inherited
 * BaseResponseBean fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Setter
@Data
@ToString
public class DriverRequestConResponse extends BaseResponseBean {
    private DriverRequestCon data;
}
