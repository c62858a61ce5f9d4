/*
 * Carries wallet summary figures as a serializable Lombok @Data bean; the three income and
 * remittance values are doubles, while other amounts stay strings.
 */
package com.galrifen.trip.driver.model.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 钱包信息
 */

@Data
public class WalletBean implements Serializable {

    private double cashIncome;// 现金收益
    private double dataCapitalIncome;//  数字资产收益
    private double weekRemittance;// 本期可汇款
    private String totalRemittance;// 历史总汇款
    private String bandinfo;
    private String capital;
    private String canDrawCash;// 可提取现金
    private String currency;// 货币类型
}
