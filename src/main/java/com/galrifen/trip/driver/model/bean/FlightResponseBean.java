/*
 * Carries a FlightResponse as the data of a BaseResponseBean subclass.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class FlightResponseBean extends BaseResponseBean {

    private FlightResponse data;
}
