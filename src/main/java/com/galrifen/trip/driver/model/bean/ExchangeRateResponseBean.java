/*
 * Groups two lists from an exchange-rate reply, per-symbol rate entries and fee entries, each held
 * in its own nested Lombok data class.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.ArrayList;

import lombok.Data;
import lombok.ToString;

@Data
public class ExchangeRateResponseBean {

    private ArrayList<RateBean> rate;
    private ArrayList<FeeBean> fee;

    @Data
    @ToString
    public static class RateBean {
        private String symbol;
        /**
         * Snake_case names stay as written, so Lombok generates accessors such as
         * getPercent_change_24h and getFiat_price.
         */
        private String percent_change_24h;
        private String price;
        private String fiat;
        private String fiat_price;
        private String base_fiat_price;
    }

    @Data
    @ToString
    public static class FeeBean {
        /**
         * Capitalized names yield accessors such as getCurrency and setDefault, and every value is
         * kept as a string.
         */
        private String Currency;
        private String Type;
        private String Plan;
        private String Default;
        private String Start;
        private String Rate;
    }
}
