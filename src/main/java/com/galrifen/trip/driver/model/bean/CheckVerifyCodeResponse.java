/*
 * Response type whose data field carries the result bean of a verify-code check.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CheckVerifyCodeResponse extends BaseResponseBean {

    private CheckVerifyCodeBean data;

}
