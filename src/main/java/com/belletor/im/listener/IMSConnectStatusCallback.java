package com.belletor.im.listener;

/**
 * Description:<连接状态回调>
 * Called by NettyTcpClient from its reconnect thread while it (re)connects to the IM server.
 */
public interface IMSConnectStatusCallback {
    /**
     * 连接中：a connection attempt is starting
     */
    void onConnecting();

    /**
     * 连接成功：the TCP connection is up and the handshake has been sent
     */
    void onConnected();

    /**
     * 连接失败：an attempt failed (or no network); another follows after the reconnect interval
     */
    void onConnectFailed();
}
