/*
 * Holds one withdrawal record as plain strings, one field per attribute, with no parsing,
 * validation or cross-field checks, so amounts, prices, fees and time stay as text for callers to
 * convert. Lombok's @Data skips any accessor already written by hand, so the explicit getters and
 * setters below are the ones used. Lombok still supplies equals, hashCode, toString and the
 * no-argument constructor. WithdrawAssetBean carries an instance of this class as its tx field.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class WithdrawAsset {
    /**
     * Field names start with a capital letter, and each hand-written accessor refers to its field
     * directly, so renaming a field means editing its getter and setter too.
     */
    private String TxId;
    private String Action;
    /**
     * ActionInt, TxStatusInt and ExchangeOpInt sit beside Action, TxStatus and ExchangeOp as
     * separate strings; nothing here keeps each pair in step, so setting one leaves its twin
     * unchanged.
     */
    private String ActionInt;
    private String TxStatus;
    private String TxStatusInt;
    private String Currency;
    private String ToCurrency;
    private String Time;
    private String FromAddress;
    private String FromAccount;
    private String ToAddress;
    private String ToAccount;
    /**
     * Amount, Price, Turnover, Fee and FiatFee are kept as text; an unset one is null rather than
     * zero, so any code parsing them has to handle null.
     */
    private String Amount;
    private String Price;
    private String Turnover;
    private String ExchangeOp;
    private String ExchangeOpInt;
    private String PriceUnit;
    private String Fee;
    private String FiatFee;
    private String Note;

    /**
     * Getters return the stored reference as is, so a field never set comes back as null.
     */
    public String getTxId() {
        return TxId;
    }

    public String getAction() {
        return Action;
    }

    public String getActionInt() {
        return ActionInt;
    }

    public String getTxStatus() {
        return TxStatus;
    }

    public String getTxStatusInt() {
        return TxStatusInt;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getToCurrency() {
        return ToCurrency;
    }

    public String getTime() {
        return Time;
    }

    public String getFromAddress() {
        return FromAddress;
    }

    public String getFromAccount() {
        return FromAccount;
    }

    public String getToAddress() {
        return ToAddress;
    }

    public String getToAccount() {
        return ToAccount;
    }

    public String getAmount() {
        return Amount;
    }

    public String getPrice() {
        return Price;
    }

    public String getTurnover() {
        return Turnover;
    }

    public String getExchangeOp() {
        return ExchangeOp;
    }

    public String getExchangeOpInt() {
        return ExchangeOpInt;
    }

    public String getPriceUnit() {
        return PriceUnit;
    }

    public String getFee() {
        return Fee;
    }

    public String getFiatFee() {
        return FiatFee;
    }

    public String getNote() {
        return Note;
    }

    /**
     * Setters assign the argument directly and accept null or any text without checks.
     */
    public void setTxId(String txId) {
        TxId = txId;
    }

    public void setAction(String action) {
        Action = action;
    }

    public void setActionInt(String actionInt) {
        ActionInt = actionInt;
    }

    public void setTxStatus(String txStatus) {
        TxStatus = txStatus;
    }

    public void setTxStatusInt(String txStatusInt) {
        TxStatusInt = txStatusInt;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setToCurrency(String toCurrency) {
        ToCurrency = toCurrency;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setFromAddress(String fromAddress) {
        FromAddress = fromAddress;
    }

    public void setFromAccount(String fromAccount) {
        FromAccount = fromAccount;
    }

    public void setToAddress(String toAddress) {
        ToAddress = toAddress;
    }

    public void setToAccount(String toAccount) {
        ToAccount = toAccount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setTurnover(String turnover) {
        Turnover = turnover;
    }

    public void setExchangeOp(String exchangeOp) {
        ExchangeOp = exchangeOp;
    }

    public void setExchangeOpInt(String exchangeOpInt) {
        ExchangeOpInt = exchangeOpInt;
    }

    public void setPriceUnit(String priceUnit) {
        PriceUnit = priceUnit;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public void setFiatFee(String fiatFee) {
        FiatFee = fiatFee;
    }

    public void setNote(String note) {
        Note = note;
    }
}
