/*
 * Currency, account id and address strings; Lombok accessors become getCurrency, getAccountId,
 * getAddress.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CheckAssetAddress {
    private String Currency;
    private String AccountId;
    private String Address;
}
