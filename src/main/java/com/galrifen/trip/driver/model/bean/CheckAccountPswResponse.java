/*
 * Response wrapper whose data field carries the password-set check result.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CheckAccountPswResponse extends BaseResponseBean {

    private CheckAccountPswBean data;
}
