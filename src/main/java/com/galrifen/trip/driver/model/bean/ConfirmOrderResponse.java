/*
 * Response type whose data field carries a single ConfirmOrderBean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class ConfirmOrderResponse extends BaseResponseBean {
    private ConfirmOrderBean data;


}
