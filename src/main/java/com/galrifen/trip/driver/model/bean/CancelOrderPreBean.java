/*
 * Single-string content payload, carried as data by CancelOrderPreResponse.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CancelOrderPreBean {
    private String content;
}
