package com.android.networklibrary;

/**
 * An answer of the API that says the call failed: the envelope's code (e.g. "0108001" for a token
 * that is no longer valid) and its message. RxObserver hands both to onError(code, msg).
 */
public class MHttpException extends RuntimeException {
    private final String code;
    private final String errorMsg;

    public MHttpException(String code, String errorMsg) {
        super(code + " " + errorMsg);
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
