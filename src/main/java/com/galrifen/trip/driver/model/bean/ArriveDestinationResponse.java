/*
 * Wraps an ArriveDestinationBean payload under BaseResponseBean; the generated equals and hashCode
 * ignore the inherited fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ArriveDestinationResponse extends BaseResponseBean {

    private ArriveDestinationBean data;


}
