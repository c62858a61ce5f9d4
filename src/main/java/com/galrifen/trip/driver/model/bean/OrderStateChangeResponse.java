/*
 * Response wrapping a single order state change; equality skips the inherited fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class OrderStateChangeResponse extends BaseResponseBean {
    OrderStateChangeBean data;
}
