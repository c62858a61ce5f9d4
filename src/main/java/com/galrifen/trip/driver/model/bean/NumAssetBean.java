/*
 * Has no fields, so generated equals matches any two instances.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class NumAssetBean {
}
