package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * Limits and times are all kept as strings, so parse them before comparing amounts or clock times.
 */
@Data
public class CashGetRuleBean {

    /**
     * singleWithdrawMax : 提现方式限额金额
     * singleDayWithdrawTotal : 单日最大提现总额度
     * withdrawTimeStatus : 提现时间
     * singleDayWithdrawMax : 提现次数限制
     * beginTime : 开始时间
     * endTime  :结束时间
     * withdrawRule :提现规则
     */

    private String singleWithdrawMax;
    private String singleWithdrawMin;
    private String singleDayWithdrawTotal;
    private String withdrawTimeStatus;
    private String singleDayWithdrawMax;
    private String beginTime;
    private String endTime;
    private String withdrawRule;

}
