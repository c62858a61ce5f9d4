package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * 司机公会身份认证资料-解析类
 */
@Data
public class LeagueCredentialsVOSBean {

    /**
     * credentialsId : unknown
     * photoKey : key
     * photoURL : URL
     * reviewedStatus : 2
     * reason : reason
     */

    private int credentialsId;
    private String photoKey;
    private String photoURL;
    /**
     * An int, so it reads 0 until set, unlike the null strings.
     */
    private int reviewedStatus;
    private String reason;


    public LeagueCredentialsVOSBean() {
    }

}
