/*
 * Holds the driver's service type IDs as a list of Integer values.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 司机服务类型bean
 */
@Data
public class ModeBean {
    /**
     * serviceIds : [1,2,3]
     */

    private List<Integer> serviceIds;

    public ModeBean() {
    }
}
