/*
 * Response carrying a list of grab orders; equality ignores the inherited base fields.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class OrderListResponse extends BaseResponseBean {
    private List<GrabOrderBean> data;
}
