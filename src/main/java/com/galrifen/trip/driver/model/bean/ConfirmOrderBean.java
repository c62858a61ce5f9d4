/*
 * Order confirmation payload: itemized CostTypeBean entries, plus currency and amount kept as
 * strings.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class ConfirmOrderBean {

    private List<CostTypeBean> detail;
    private String currency;
    private String amount;

}
