/*
 * Wraps the home screen payload in data, next to the shared fields inherited from
 * BaseResponseBean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class HomeDataResponse extends BaseResponseBean {
    private HomeDataBean data;
}
