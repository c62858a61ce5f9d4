/*
 * Declares no fields, so it carries only what BaseResponseBean already holds.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CheckIdCardResponse extends BaseResponseBean {
}
