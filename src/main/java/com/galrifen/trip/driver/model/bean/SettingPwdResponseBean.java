/*
 * Holds how many password attempts remain, kept as a string.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class SettingPwdResponseBean {

    /**
     * 密码还可输入次数
     */
    private String remainTryCnt;

}
