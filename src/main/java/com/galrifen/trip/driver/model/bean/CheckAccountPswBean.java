/*
 * Lombok turns the single boolean into isHasSetPassword and setHasSetPassword accessors.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CheckAccountPswBean {
    private boolean hasSetPassword;//是否设置了交易密码
}
