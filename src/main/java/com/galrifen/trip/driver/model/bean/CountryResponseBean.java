/*
 * Response envelope whose data field carries the list of countries.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

/**
 * Description: 拿到所有国家response
 */
@Data
public class CountryResponseBean extends BaseResponseBean {
     private List<CountryBean> data;
}
