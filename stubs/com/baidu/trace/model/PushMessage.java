// Stand-in for the Baidu Trace SDK's PushMessage (not served by any registry): a message pushed by the
// trace server (fence alarms and the like). The stand-in has no server and pushes none; the type exists
// for OnTraceListener.onPushCallback.
package com.baidu.trace.model;

public class PushMessage {
    private final String message;

    public PushMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PushMessage{" + message + "}";
    }
}
