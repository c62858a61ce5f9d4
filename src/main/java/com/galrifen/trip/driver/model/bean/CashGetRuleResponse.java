/*
 * Response wrapper whose data field carries the withdrawal rule settings bean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CashGetRuleResponse extends BaseResponseBean {
    private CashGetRuleBean data;
}
