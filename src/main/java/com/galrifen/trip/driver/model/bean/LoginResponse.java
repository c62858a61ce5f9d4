/*
 * Parses a login reply: the shared BaseResponseBean fields plus a UserBean in data.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * 登陆解析类
 */
@Data
public class LoginResponse extends BaseResponseBean {
    private UserBean data;
}
