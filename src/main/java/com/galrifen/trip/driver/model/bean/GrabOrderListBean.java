/*
 * Paged list of GrabOrderBean with Lombok-generated accessors.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class GrabOrderListBean {
    /**
     * Primitives default to false and 0 until set.
     */
    private boolean empty;
    private int endRow;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int startRow;
    private int total;
    private List<GrabOrderBean> result;
}
