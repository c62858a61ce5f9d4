package com.belletor.im.listener;

import com.belletor.im.protobuf.BaseMessagePro;

/**
 * Description:<必要的配置接口>
 */
public interface OnEventListener {
    /**
     * 返回重连间隔时间
     */
    int getReconnectInterval();

    /**
     * 返回连接超时时长
     */
    int getConnectTimeout();


    /**
     * 返回前台心跳间隔时间
     */
    int getForegroundHeartbeatInterval();

    /**
     * 返回后台心跳间隔时间
     */
    int getBackgroundHeartbeatInterval();

    /**
     * 返回重发次数
     */
    int getResendCount();

    /**
     * 重发的间隔时间
     */
    int getResendInterval();

    /**
     * 分发收到的消息
     */
    void dispatchMsg(BaseMessagePro.BaseMessage message);

    /**
     * 返回心跳包数据
     */
    BaseMessagePro.BaseMessage getHeartbeatMsg();

    /**
     * 返回握手包数据
     */
    BaseMessagePro.BaseMessage getHandshakeMsg();


    /**
     * 服务端发送的收到回执的消息类型
     */
    int getServerSentReportMsgType();

    /**
     * 客户端发送收到的消息回执类型
     */
    int getClientReceivedReportMsgType();

    /**
     * 网络是否可用
     */
    boolean isNetworkAvailable();


}
