/*
 * Response carrying one order-pool bean; equality and hashing ignore the inherited fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class OrderPoolListResponse extends BaseResponseBean {
    private GrabOrderListBean data;
}
