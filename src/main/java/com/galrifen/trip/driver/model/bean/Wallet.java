/*
 * Holds one wallet account as strings, so amounts stay unparsed text; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * 钱包子信息
 */
@Data
public class Wallet {
    private String AccountId;
    private String Currency;
    private String Address;
    private String Balance;
    private String Frozen;
    private String Total;
    private String Fiat;
    private String FiatPrice;
    private String FiatBalance;
    private String FiatFrozen;
    private String FiatTotal;
}
