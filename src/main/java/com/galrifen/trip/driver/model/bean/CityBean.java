/*
 * Serializable city record, with Lombok @Data generating accessors, equals and hashCode over every
 * field.
 */
package com.galrifen.trip.driver.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CityBean implements Serializable {
    private int id;
    private int countryId;
    private String cityCode;
    private String cityName;
    private String lng;
    private String lat;
    private String cityFullName;
    private String adcode;
    /**
     * Numeric center coordinates, held alongside the string lng and lat fields.
     */
    private double centerLat;
    private double centerLng;
    private int status;
    private String pinyin;
    //省
    private String province;
    //字母
    private String firstLetter;
    private int cityId;

}
