/*
 * Extends BaseResponseBean with the package's top-level WalletBean carried in data.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class WalletResponse extends BaseResponseBean {
    private WalletBean data;
}
