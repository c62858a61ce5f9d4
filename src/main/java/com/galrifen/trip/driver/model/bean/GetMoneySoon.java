/*
 * Lombok data holder with four string fields and one int.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class GetMoneySoon {
    private String recordTime;
    private String billResult;
    private String settleAmount;
    /**
     * Primitive, so it is 0 until set.
     */
    private int billStatus;
    private String serverName;
}
