/*
 * Adds a NewCityResponse data payload to BaseResponseBean; equality ignores inherited fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class NewCityResponseBean extends BaseResponseBean {

   private NewCityResponse data;
}
