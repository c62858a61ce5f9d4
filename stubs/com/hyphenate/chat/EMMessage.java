// Stand-in for the Hyphenate chat SDK's EMMessage (the served SDK needs native code): one text message of a
// one-to-one chat, sent (to another user) or received (from another user); a received one stays unread
// until its conversation is marked read. createTxtReceiveMessage is the stand-in's way to make what the
// server would deliver (see EMChatManager.receiveMessage).
package com.hyphenate.chat;

import java.util.concurrent.atomic.AtomicLong;

public final class EMMessage {
    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static final AtomicLong IDS = new AtomicLong();

    private final String msgId;
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private final long msgTime = System.currentTimeMillis();
    private volatile boolean unread;
    private volatile Status status = Status.CREATE;

    private EMMessage(Direct direct, String from, String to, String text) {
        this.msgId = String.valueOf(IDS.incrementAndGet());
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = new EMTextMessageBody(text);
        this.unread = direct == Direct.RECEIVE;
    }

    /** A text to send to that user (from this device's user, whose name the stand-in does not keep). */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Direct.SEND, null, username, content);
    }

    /** A text that arrives from that user. */
    public static EMMessage createTxtReceiveMessage(String content, String from) {
        EMMessage message = new EMMessage(Direct.RECEIVE, from, null, content);
        message.status = Status.SUCCESS;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The other user: the receiver of a sent message, the sender of a received one. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
