/*
 * Response wrapping a BankBean list holder; its equality skips inherited fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class BankResponse extends BaseResponseBean {

    private BankBean data;


}
