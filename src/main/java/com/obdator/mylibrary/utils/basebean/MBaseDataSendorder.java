package com.obdator.mylibrary.utils.basebean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The response of the driver-created order steps (estimate, create, send), payload under "data".
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MBaseDataSendorder<T> extends MBaseModel {
    private T data;
}
