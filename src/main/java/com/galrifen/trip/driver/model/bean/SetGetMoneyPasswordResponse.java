/*
 * Response that adds a withdrawal-password result to the base response fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * 设置提现密码响应bean
 */
@Data
public class SetGetMoneyPasswordResponse extends BaseResponseBean {
    private GetMoneyPswBean result;
}
