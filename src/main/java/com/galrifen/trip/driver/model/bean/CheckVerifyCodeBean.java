package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * rtnResult is a primitive int, so an unset value reads as 0, which means success.
 */
@Data
public class CheckVerifyCodeBean {
    private int rtnResult;//0:验证成功  201 验证输入错误超限  202 无效验证码  501 校验失败
}
