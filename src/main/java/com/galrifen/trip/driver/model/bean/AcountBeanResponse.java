/*
 * Adds an AcountBean data field to BaseResponseBean, with Lombok-generated accessors.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class AcountBeanResponse extends BaseResponseBean{
 
    private AcountBean data;
}
