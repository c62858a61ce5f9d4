/*
 * Stores one withdrawal entry: its number, apply time, amount, status code with a message, and a
 * failure reason. Unlike OrderHistoryDTO, none of its getters substitute defaults, so unset
 * strings come back null and the time and amount as 0.
 */
package com.obdator.mylibrary.utils.basebean;

public class WithdrawListDTO {

    private long applyTime;
    /**
     * Passed through unchanged; a null here is returned as null, so display code must handle it
     * itself.
     */
    private String failReason;
    private double funds;
    private String status;
    private String statusMsg;
    private String withdrewNo;

    public long getApplyTime() {
        return applyTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public double getFunds() {
        return funds;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getWithdrewNo() {
        return withdrewNo;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFunds(double funds) {
        this.funds = funds;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setWithdrewNo(String withdrewNo) {
        this.withdrewNo = withdrewNo;
    }
}
