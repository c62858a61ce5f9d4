package com.obdator.mylibrary.utils.basebean;

import java.util.List;

/**
 * Generic list holder that adds data and totalRows to MBaseModel; both fields are public, so
 * direct writes bypass the setters.
 */
public class MBaseGrabList<T> extends MBaseModel {
    public List<T> data;
    public int totalRows;

    public List<T> getData() {
        return data;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }
}
