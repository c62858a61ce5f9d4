/*
 * Extends BaseDealResponseBean and carries a DealWallet in result rather than data.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class DealWalletResponse extends BaseDealResponseBean {
        private DealWallet result;
}
