package com.obdator.mylibrary.utils.basebean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A response whose payload is a plain, unpaged list under "data".
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MBaseList<T> extends MBaseModel {
    private List<T> data;
}
