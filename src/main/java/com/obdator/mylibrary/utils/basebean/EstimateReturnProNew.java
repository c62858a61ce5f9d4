/*
 * Cut-down estimate holder whose list entries carry only an estimate id and a total fee.
 */
package com.obdator.mylibrary.utils.basebean;

import java.util.List;

public class EstimateReturnProNew {

    private List<EstimatePriceListDTO> price_list;

    public List<EstimatePriceListDTO> getEstimatePriceList() {
        return price_list;
    }

    public void setEstimate_priceList(List<EstimatePriceListDTO> price_list) {
        this.price_list = price_list;
    }

    /**
     * There are no setters or constructor, so estimate_id stays null and total_fee stays 0.0
     * unless they are set by reflection.
     */
    public static class EstimatePriceListDTO {
        private String estimate_id;
        private double total_fee;

        public String getEstimateId() {
            return estimate_id;
        }

        public double getTotalFee() {
            return total_fee;
        }
    }
}
