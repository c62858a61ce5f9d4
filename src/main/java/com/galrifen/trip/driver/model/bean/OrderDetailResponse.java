/*
 * Adds a GrabOrderBean data payload to BaseResponseBean with accessors and toString; equals and
 * hashCode ignore inherited fields.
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
public class OrderDetailResponse extends BaseResponseBean {

    private GrabOrderBean data;

}
