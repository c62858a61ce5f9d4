/*
 * Plain Lombok data holder for the figures shown on the driver home screen.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class DriverHomeBean {
    private String range;
    private String todayIncome;
    private String todayIntegral;
    /**
     * Counts are ints and start at 0 after the no-arg constructor, while the String fields start
     * null.
     */
    private int todayOrderCount;
    private String todaySee;
    private String totalSee;
    private int dutyStatus;
}
