package com.obdator.mylibrary.utils.basebean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A response whose payload is a list under "data" (one page of a paged list, or a whole list).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MBaseDataList<T> extends MBaseModel {
    private List<T> data;
}
