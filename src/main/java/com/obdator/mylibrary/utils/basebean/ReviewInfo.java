/*
 * Stores a submission's audit type, status, text and submit time as plain fields, without
 * Serializable or any validation.
 */
package com.obdator.mylibrary.utils.basebean;

public class ReviewInfo {
    private String auditContext;
    private String auditStatus;
    private String auditType;
    private Long submitTime;

    public String getAuditContext() {
        return auditContext;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuditType() {
        return auditType;
    }

    /**
     * A null submitTime comes back as a Long of 0, so callers can unbox the result without a null
     * check.
     */
    public Long getSubmitTime() {
        return submitTime == null ? 0 : submitTime;
    }

    public void setAuditContext(String auditContext) {
        this.auditContext = auditContext;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setSubmitTime(Long submitTime) {
        this.submitTime = submitTime;
    }
}
