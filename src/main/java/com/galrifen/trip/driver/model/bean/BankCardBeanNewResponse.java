/*
 * Response carrying a list of BankCardBeanNew records; the generated equality compares only this
 * list and ignores inherited fields.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class BankCardBeanNewResponse extends BaseResponseBean {

    private List<BankCardBeanNew> data;


}
