// Stand-in for the Hyphenate chat SDK's EMTextMessageBody (the served SDK needs native code): the text of a
// message; the chat stand-in carries text messages only.
package com.hyphenate.chat;

public final class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
