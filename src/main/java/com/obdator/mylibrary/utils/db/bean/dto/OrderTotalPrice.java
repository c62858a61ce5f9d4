/*
 * Carries one order total as a public double, also reachable through accessors, on top of
 * MBaseModel.
 */
package com.obdator.mylibrary.utils.db.bean.dto;

import com.obdator.mylibrary.utils.basebean.MBaseModel;

public class OrderTotalPrice extends MBaseModel {
   public double totalFee;

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }
}
