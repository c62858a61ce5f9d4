/*
 * Parses a list of exchange rates, one RateBean per currency, each carrying its code, symbol and
 * price.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.ArrayList;

import lombok.Data;

/**
 * 法币对应汇率解析类
 */
@Data
public class LegalCurrencyResponseBean {


    private ArrayList<RateBean> rate;

    @Data
    public static class RateBean {
        /**
         * Code : RUB
         * Symbol : ₽
         * Price : 4020.27857
         * 货币单位 : 货币名 ： 价格
         */

        private String Code;
        private String Symbol;
        /**
         * Price is kept as a String, so it must be parsed before any arithmetic.
         */
        private String Price;

        public RateBean() {
        }
    }
}
