/*
 * Carries an order number, start and end address strings and a boolean outcome through public
 * fields and pass-through accessors.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

public class StriveCallbackDTO implements Serializable {

    public String end_addr;
    public String order_no;
    public String start_addr;
    /**
     * Primitive boolean, so an instance nobody filled reads as false and gives no way to tell a
     * missing status from a negative one.
     */
    public boolean strive_status;

    public String getEnd_addr() {
        return end_addr;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getStart_addr() {
        return start_addr;
    }

    public boolean isStrive_status() {
        return strive_status;
    }

    public void setEnd_addr(String end_addr) {
        this.end_addr = end_addr;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setStart_addr(String start_addr) {
        this.start_addr = start_addr;
    }

    public void setStrive_status(boolean strive_status) {
        this.strive_status = strive_status;
    }
}
