/*
 * Maps each message kind to the integer id that the response handlers compare with
 * Answer.getMsgType().
 */
package com.belletor.im;

public enum MessageType {

    /**
     * 握手消息id
     */
    HANDSHAKE(10001),

    /**
     * 心跳消息id
     */
    HEARTBEAT(10002),

    /**
     * Location消息id
     */
    LOCATION(10003),


    /**
     * 客户端已接收到服务端消息发送状态报告
     */
    CLIENT_MSG_RECEIVED_STATUS_REPORT(1009),

    /**
     * 服务端已发送消息状态报告
     */
    SERVER_MSG_SENT_STATUS_REPORT(1010);


    /**
     * Set once per constant and read only through getMsgType.
     */
    private int msgType;

    MessageType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

}
