// Stand-in for the Baidu Cloud (BCE) SDK's BceClientException (the served bce-java-sdk drags in a large
// server-side dependency tree): a request that failed on the client side.
package com.baidubce;

public class BceClientException extends RuntimeException {
    public BceClientException(String message) {
        super(message);
    }

    public BceClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
