package com.obdator.mylibrary.utils.basebean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A response whose payload is one object under "data".
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MBaseData<T> extends MBaseModel {
    private T data;
}
