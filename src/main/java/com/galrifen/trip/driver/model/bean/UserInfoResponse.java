/*
 * Wraps one UserInfoBean under the data property, which stays null until set.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * 司机信息
 */
@Data
public class UserInfoResponse {
    private UserInfoBean data;
}
