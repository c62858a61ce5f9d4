/*
 * Generic wallet reply carrying a code, message, status and a typed result.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class BaseWalletBean<T> {
    /**
     * Starts at -1, so a reply that never sets code reads -1 rather than 0.
     */
    private int code = -1;
    private String message;
    private String status;
    private T result;
}
