/*
 * Wallet record with a list of Wallet accounts plus string identifiers and status.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class DealWalletBean {

    private List<Wallet> accounts;
    private String WalletId;
    private String UserId;
    private String Status;

}
