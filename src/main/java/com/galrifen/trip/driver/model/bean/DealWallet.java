/*
 * Wrapper whose only field, wallet, holds one DealWalletBean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class DealWallet {

    private DealWalletBean wallet;

}
