/*
 * Serializable wallet snapshot made of one account string and three double amounts. No method
 * keeps balance, availableAmount and frozenAmount consistent, so availableAmount plus frozenAmount
 * need not equal balance. Because they are doubles, amounts such as 0.1 are approximate.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

public class MyWallet implements Serializable {
    private String alipayAccount;
    private double availableAmount;
    private double balance;
    private double frozenAmount;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public double getBalance() {
        return balance;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }
}
