package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * 发送验证码响应类
 */
@Data
public class SendVerifyCodeResponse extends BaseResponseBean {
}
