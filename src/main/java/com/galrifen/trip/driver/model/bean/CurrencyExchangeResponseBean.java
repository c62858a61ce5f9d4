/*
 * Holds a currency-exchange reply: remainTryCnt plus one transaction, tx. Every field is a String,
 * including Amount and Fee, so callers must parse numbers themselves.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CurrencyExchangeResponseBean {

    private String remainTryCnt;
    private TxBean tx;


    /**
     * Capitalised field names still yield Lombok accessors such as getTxId.
     */
    @Data
    public static class TxBean {

        private String TxId;
        private String Action;
        private String TxStatus;
        private String Currency;
        private String Time;
        private String FromAddress;
        private String FromAccount;
        private String ToAddress;
        private String ToAccount;
        private String Amount;
        private String Fee;
        private String Note;
    }
}
