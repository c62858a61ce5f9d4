/*
 * Describes a pricing rule: start fee, cap, per-distance and per-time rates, the distance and time
 * covered by the start fee, and a list of empty-drive stages made of EmptyPriceRuleDto.
 */
package com.obdator.mylibrary.utils.db.bean.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PriceRuleDto implements Serializable {
    /**
     * Amounts default to BigDecimal.ZERO, but the setters accept null and the getters return the
     * field as stored, so a zero value holds only until a setter runs.
     */
    private BigDecimal
            startFee=BigDecimal.ZERO,//起步价
            limitFee=BigDecimal.ZERO,//封顶价
            normalFeeUp=BigDecimal.ZERO,//公里费
            timeFeeUp=BigDecimal.ZERO;//时长费
    /**
     * Boxed and without a default, so these read null, not 0, until set.
     */
    private Integer
            startPackageDistance,//起步价包含里程（米）
            startPackageTime;//起步价包含时长（秒）

    /**
     * Starts null rather than empty, and the setter keeps the caller's list reference itself.
     */
    private List<EmptyPriceRuleDto> emptyPriceRuleDtos;//空驶里程收费规则

    public List<EmptyPriceRuleDto> getEmptyPriceRuleDtos() {
        return emptyPriceRuleDtos;
    }

    public BigDecimal getLimitFee() {
        return limitFee;
    }

    public BigDecimal getNormalFeeUp() {
        return normalFeeUp;
    }

    public BigDecimal getStartFee() {
        return startFee;
    }

    public Integer getStartPackageDistance() {
        return startPackageDistance;
    }

    public Integer getStartPackageTime() {
        return startPackageTime;
    }

    public BigDecimal getTimeFeeUp() {
        return timeFeeUp;
    }

    public void setEmptyPriceRuleDtos(List<EmptyPriceRuleDto> emptyPriceRuleDtos) {
        this.emptyPriceRuleDtos = emptyPriceRuleDtos;
    }

    public void setLimitFee(BigDecimal limitFee) {
        this.limitFee = limitFee;
    }

    public void setNormalFeeUp(BigDecimal normalFeeUp) {
        this.normalFeeUp = normalFeeUp;
    }

    public void setStartFee(BigDecimal startFee) {
        this.startFee = startFee;
    }

    public void setStartPackageDistance(Integer startPackageDistance) {
        this.startPackageDistance = startPackageDistance;
    }

    public void setStartPackageTime(Integer startPackageTime) {
        this.startPackageTime = startPackageTime;
    }

    public void setTimeFeeUp(BigDecimal timeFeeUp) {
        this.timeFeeUp = timeFeeUp;
    }
}
