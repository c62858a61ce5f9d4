/*
 * Response wrapping a single BankCardBean; equals and hashCode skip BaseResponseBean's inherited
 * fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class BankCardResponse extends BaseResponseBean {

    private BankCardBean data;


}
