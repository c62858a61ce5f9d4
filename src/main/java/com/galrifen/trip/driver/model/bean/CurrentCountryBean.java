/*
 * Plain Lombok data for the current country; lng and lat are strings and number is an int.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CurrentCountryBean {
    private String id;
    private int number;
    private String cityId;
    private String cityName;
    private String lng;
    private String lat;
    private String registrationAgreement;
    private String currency;
}
