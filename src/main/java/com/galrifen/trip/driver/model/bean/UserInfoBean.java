/*
 * Lombok data bean for a driver's profile, with fields that repeat UserBean's profile and VoIP
 * fields; it is carried as UserBean.userInfo and UserInfoResponse.data.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class UserInfoBean {
    private int driverId;
    private String photoUrl;
    private String firstName;
    private String lastName;
    private String phone;
    private String idCard;
    /**
     * 车牌号
     */
    private String licensePlates;
    /**
     * 手机号前缀
     */
    private String telPrefix;
    private String ringUsername;
    private String ringPassword;
    private String currency;
    private String name;
    private String voipIp;
    private int voipPort;
}
