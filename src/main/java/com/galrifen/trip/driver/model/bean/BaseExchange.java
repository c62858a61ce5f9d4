/*
 * Generic reply wrapper that pairs code, message and status with a typed payload in rtnResult.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class BaseExchange<T> {
    private int code;
    private T rtnResult;
    private String message;
    private String status;
}
