/*
 * Response whose data is a ProfileBean; generated equals and hashCode skip inherited fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ProfileBeanResponse extends BaseResponseBean {

    private ProfileBean data;

}
