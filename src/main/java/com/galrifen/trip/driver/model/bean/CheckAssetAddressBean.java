/*
 * Wraps one CheckAssetAddress under the key address, adding a nesting level.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CheckAssetAddressBean {
    private CheckAssetAddress address;
}
