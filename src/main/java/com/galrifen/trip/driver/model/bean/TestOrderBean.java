/*
 * Status snapshot holding an account status code, a hot-area flag and an online duty status.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class TestOrderBean {

    /**
     * 账户状态
     * */
    private int accountStatus;
    /**
     * 热区状态
     * */
    private boolean atHotArea;
    /**
     * 在线状态
     */
    private int dutyStatus;
}
