// Stand-in for the Baidu Cloud (BCE) SDK's BceServiceException: a request the (stand-in) service refused,
// with its error code, type, request id and HTTP status.
package com.baidubce;

public class BceServiceException extends BceClientException {
    public enum ErrorType { Client, Service, Unknown }

    private final String errorCode;
    private final ErrorType errorType;
    private final String requestId;
    private final int statusCode;
    private final String errorMessage;

    public BceServiceException(String errorMessage, String errorCode, ErrorType errorType, String requestId, int statusCode) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.requestId = requestId;
        this.statusCode = statusCode;
    }

    public String getErrorCode() { return errorCode; }
    public ErrorType getErrorType() { return errorType; }
    public String getRequestId() { return requestId; }
    public int getStatusCode() { return statusCode; }
    public String getErrorMessage() { return errorMessage; }

    @Override
    public String getMessage() {
        return errorMessage + " (Status Code: " + statusCode + "; Error Code: " + errorCode + "; Request ID: " + requestId + ")";
    }
}
