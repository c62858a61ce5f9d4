/*
 * Bank-card binding reply that adds no fields; its equals and hashCode skip the inherited code and
 * msg.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class BindBankCardResponse extends BaseResponseBean {
}
