/*
 * Response type whose data field holds a list of CityBean entries.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class CityBeanResponse extends BaseResponseBean {

    private List<CityBean> data;


}
