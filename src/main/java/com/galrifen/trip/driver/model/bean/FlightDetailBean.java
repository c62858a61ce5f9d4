/*
 * Flight detail entry made of an int type, an address and time strings.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class FlightDetailBean {

    private int type;
    private String addr;
    private List<String> timeItems;
}
