package com.galrifen.trip.driver.model.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * One fee item of an order's bill: its name (the server sends costname; some answers costName),
 * the currency, the amount, and the price as the confirm page edits it.
 */
@Data
public class CostTypeBean {
    private String costname;
    private String costName;
    private String currency;
    private BigDecimal value;
    private String price;

    // Lombok makes no accessor whose name differs only in case from another one, so the two
    // spellings of the name have theirs written out.
    public String getCostname() {
        return costname;
    }

    public void setCostname(String costname) {
        this.costname = costname;
    }

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }
}
