/*
 * Records an order's distance, time and status plus a nullable Long id; the primitive fields
 * default to zero when unset.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
@ToString
@Data
public class OrderCostBean {

    private Long id;

    private String orderId;

    //行驶里程
    private int distance;

    //时间戳
    private long time;

    //状态
    private int status;

}
