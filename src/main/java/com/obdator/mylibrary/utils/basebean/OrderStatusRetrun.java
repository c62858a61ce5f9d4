package com.obdator.mylibrary.utils.basebean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The answer to an order status change: the server time (ms) at which the new status took effect.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderStatusRetrun extends MBaseModel {
    private long timestamp;
}
