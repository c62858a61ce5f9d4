// Stand-in for the Baidu Trace SDK's BaseResponse (not served by any registry): tag, status (0 = success)
// and message of an answer.
package com.baidu.trace.model;

public abstract class BaseResponse {
    protected int tag;
    protected int status;
    protected String message;

    protected BaseResponse() {
    }

    protected BaseResponse(int tag, int status, String message) {
        this.tag = tag;
        this.status = status;
        this.message = message;
    }

    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
