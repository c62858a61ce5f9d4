package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * 司机公会个人信息bean
 */
@Data
public class LeagueInfoBean {
    /**
     * cityId : 1
     * cityName :  泰国首都
     * isComplete : 1
     * groupId : 4
     * groupName : Bangkok
     * joinWay : 1
     * reviewdReason :
     * reviewdStatus :
     */

    private String   cityId;
    private String cityName;
    private int isComplete;
    /**
     * groupId is an int while cityId is a String, though both samples are numeric.
     */
    private int groupId;
    private String groupName;
    private int joinWay;
    private String reviewdReason;
    /**
     * An int, so it holds 0 until set, never empty.
     */
    private int reviewdStatus;

    public LeagueInfoBean() {
    }
}
