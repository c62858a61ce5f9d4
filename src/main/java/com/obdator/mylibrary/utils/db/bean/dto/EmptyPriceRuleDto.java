/*
 * Holds one stage of the empty-drive fee. endMetre copies the 0 from startMetre because field
 * initialisers run in declaration order.
 */
package com.obdator.mylibrary.utils.db.bean.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class EmptyPriceRuleDto implements Serializable {
    private Integer startMetre = 0;//空驶里程费起始米数
    private Integer endMetre = startMetre;//空驶里程费结束米数
    private BigDecimal unitPrice = BigDecimal.ZERO;//阶段单价
}
