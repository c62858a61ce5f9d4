/*
 * Response type whose data field holds a list of ContactBean entries.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class ContactResponse extends BaseResponseBean {
    private List<ContactBean> data;


}
