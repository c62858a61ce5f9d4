/*
 * Extends BaseResponseBean with a list of AdBean items as its data.
 */
package com.galrifen.trip.driver.model.bean;

import com.uuch.adlibrary.bean.AdBean;

import java.util.List;

import lombok.Data;

@Data
public class AdBeanResponse extends BaseResponseBean {
 
    private List<AdBean> data;
}
