package com.belletor.im.netty;

import com.belletor.im.HeartbeatRespHandler;
import com.belletor.im.LoginAuthRespHandler;
import com.belletor.im.MessageType;
import com.belletor.im.MsgTimeoutTimerManager;
import com.belletor.im.StringCheck;
import com.belletor.im.listener.IMSConnectStatusCallback;
import com.belletor.im.listener.OnEventListener;
import com.belletor.im.protobuf.AnswerProto;
import com.belletor.im.protobuf.BaseMessagePro;

import app.order.AppLog;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.DefaultThreadFactory;

/**
 * Netty TCP client of the IM long connection.
 * <p>
 * Wire format: every frame is one {@link BaseMessagePro.BaseMessage}, prefixed by its length as a
 * protobuf varint32 (the same layout as writeDelimitedTo / parseDelimitedFrom). Every message
 * carries the check code of {@link StringCheck} in checkNum.
 * <p>
 * Pipeline: varint32 frame codec, protobuf encoder and a protobuf-lite BaseMessage decoder,
 * [IdleStateHandler + heartbeat sender once the handshake succeeded], {@link LoginAuthRespHandler}, {@link HeartbeatRespHandler}, the answer bookkeeping
 * for {@link MsgTimeoutTimerManager}, {@link TCPReadHandler}.
 * <p>
 * Flow: {@link #init} connects on a background thread and sends the handshake (type 10001); the
 * handshake answer starts the heartbeat (type 10002). A dropped connection, an exception or a
 * silent server leads to {@link #resetConnect(boolean)}, which retries every reconnect interval
 * until it is connected again or {@link #close()} was called.
 * <p>
 * The server address is a setting: system properties {@value #HOST_PROPERTY} (default
 * {@value #DEFAULT_HOST}) and {@value #PORT_PROPERTY} (default {@value #DEFAULT_PORT}), read at
 * every connection attempt.
 */
public class NettyTcpClient {

    public static final String HOST_PROPERTY = "im.host";
    public static final String PORT_PROPERTY = "im.port";
    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 8090;

    /**
     * Message type of the answers (AnswerProto.Answer in data) in both directions.
     */
    public static final int MSG_TYPE_ANSWER = 30001;

    private static final String TAG = "长链接消息";
    private static final String IDLE_STATE_HANDLER = "IdleStateHandler";
    private static final String HEARTBEAT_HANDLER = "HeartbeatHandler";
    private static final String LOGIN_AUTH_HANDLER = "LoginAuthRespHandler";

    private static final int DEFAULT_RECONNECT_INTERVAL = 3 * 1000;
    private static final int DEFAULT_CONNECT_TIMEOUT = 10 * 1000;
    private static final int DEFAULT_HEARTBEAT_INTERVAL = 30 * 1000;
    private static final int DEFAULT_RESEND_COUNT = 3;
    private static final int DEFAULT_RESEND_INTERVAL = 8 * 1000;

    private OnEventListener mOnEventListener;
    private IMSConnectStatusCallback mIMSConnectStatusCallback;

    private final MsgTimeoutTimerManager msgTimeoutTimerManager;
    private final ExecutorService reconnectExecutor;

    private EventLoopGroup group;
    private Bootstrap bootstrap;
    private volatile Channel channel;

    private volatile boolean isClosed = true;
    private volatile boolean isReconnecting = false;

    public NettyTcpClient() {
        msgTimeoutTimerManager = new MsgTimeoutTimerManager(this);
        reconnectExecutor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "im-reconnect");
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * Address of the IM server: the {@value #HOST_PROPERTY} setting, this machine by default.
     */
    public static String serverHost() {
        return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    }

    /**
     * Port of the IM server: the {@value #PORT_PROPERTY} setting.
     */
    public static int serverPort() {
        return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
    }

    /**
     * Starts the client: connects on the reconnect thread, then keeps the connection up until
     * {@link #close()}. A client that is already running keeps its connection.
     *
     * @param listener supplies the handshake and heartbeat messages and the intervals
     * @param callback told about each connection attempt; may be null
     */
    public synchronized void init(OnEventListener listener, IMSConnectStatusCallback callback) {
        mOnEventListener = listener;
        mIMSConnectStatusCallback = callback;
        if (!isClosed) {
            return;
        }
        isClosed = false;
        resetConnect(true);
    }

    /**
     * Asks for a new connection. The first connection starts at once; after a failure the next
     * attempt waits one reconnect interval. Nothing happens when the client is closed, when a
     * reconnect is already running, or when the notice comes from an older channel while the
     * current one is still up.
     */
    public synchronized void resetConnect(boolean isFirst) {
        if (isClosed || isReconnecting) {
            return;
        }
        Channel current = channel;
        if (!isFirst && current != null && current.isActive()) {
            return;
        }
        isReconnecting = true;
        reconnectExecutor.execute(new ResetConnectRunnable(isFirst));
    }

    /**
     * Stops the client for good (until the next {@link #init}): closes the connection, stops
     * reconnecting and forgets the messages waiting for an answer.
     */
    public void close() {
        EventLoopGroup oldGroup;
        synchronized (this) {
            if (isClosed) {
                return;
            }
            isClosed = true;
            oldGroup = group;
            group = null;
            bootstrap = null;
        }
        closeChannel();
        msgTimeoutTimerManager.clear();
        if (oldGroup != null) {
            oldGroup.shutdownGracefully(0, 1, TimeUnit.SECONDS);
        }
    }

    public boolean isClosed() {
        return isClosed;
    }

    /**
     * True while a connection to the server is up.
     */
    public boolean isConnected() {
        Channel current = channel;
        return current != null && current.isActive();
    }

    /**
     * Sends msg. Messages the server answers (all but the handshake, heartbeats and answers) wait
     * in the {@link MsgTimeoutTimerManager} and are sent again until the answer arrives; without
     * a connection they wait there for the next handshake.
     */
    public void sendMsg(BaseMessagePro.BaseMessage msg) {
        sendMsg(msg, true);
    }

    /**
     * @param isJoinTimeoutManager false for a resend, which is already waiting for its answer
     */
    public void sendMsg(BaseMessagePro.BaseMessage msg, boolean isJoinTimeoutManager) {
        if (msg == null) {
            return;
        }
        if (isJoinTimeoutManager && expectsAnswer(msg)) {
            msgTimeoutTimerManager.add(msg);
        }
        Channel current = channel;
        if (current == null || !current.isActive()) {
            AppLog.log(TAG, "未连接，消息未发送：type=" + msg.getMsgType());
            return;
        }
        current.writeAndFlush(msg);
    }

    private static boolean expectsAnswer(BaseMessagePro.BaseMessage msg) {
        int type = msg.getMsgType();
        return type != MessageType.HANDSHAKE.getMsgType()
                && type != MessageType.HEARTBEAT.getMsgType()
                && type != MSG_TYPE_ANSWER;
    }

    public BaseMessagePro.BaseMessage getHandshakeMsg() {
        return mOnEventListener != null ? mOnEventListener.getHandshakeMsg() : null;
    }

    public BaseMessagePro.BaseMessage getHeartbeatMsg() {
        return mOnEventListener != null ? mOnEventListener.getHeartbeatMsg() : null;
    }

    /**
     * Heartbeat interval in ms: a heartbeat goes out after this long without anything read from
     * the server, and the server counts as gone after three such intervals in a row.
     */
    public int getHeartbeatInterval() {
        int interval = mOnEventListener != null ? mOnEventListener.getForegroundHeartbeatInterval() : 0;
        return interval > 0 ? interval : DEFAULT_HEARTBEAT_INTERVAL;
    }

    public int getReconnectInterval() {
        int interval = mOnEventListener != null ? mOnEventListener.getReconnectInterval() : 0;
        return interval > 0 ? interval : DEFAULT_RECONNECT_INTERVAL;
    }

    public int getConnectTimeout() {
        int timeout = mOnEventListener != null ? mOnEventListener.getConnectTimeout() : 0;
        return timeout > 0 ? timeout : DEFAULT_CONNECT_TIMEOUT;
    }

    public int getResendCount() {
        int count = mOnEventListener != null ? mOnEventListener.getResendCount() : -1;
        return count >= 0 ? count : DEFAULT_RESEND_COUNT;
    }

    public int getResendInterval() {
        int interval = mOnEventListener != null ? mOnEventListener.getResendInterval() : 0;
        return interval > 0 ? interval : DEFAULT_RESEND_INTERVAL;
    }

    public MsgTimeoutTimerManager getMsgTimeoutTimerManager() {
        return msgTimeoutTimerManager;
    }

    /**
     * Adds the heartbeat handlers to the current connection (after the handshake answer, and
     * again after later answers). When they are already there with the current interval nothing
     * changes; a changed interval replaces them.
     */
    public void addHeartbeatHandler() {
        Channel current = channel;
        if (current == null || !current.isActive()) {
            return;
        }
        ChannelPipeline pipeline = current.pipeline();
        int interval = getHeartbeatInterval();
        IdleStateHandler existing = (IdleStateHandler) pipeline.get(IDLE_STATE_HANDLER);
        if (existing != null) {
            if (existing.getReaderIdleTimeInMillis() == interval) {
                return;
            }
            pipeline.remove(IDLE_STATE_HANDLER);
            if (pipeline.get(HEARTBEAT_HANDLER) != null) {
                pipeline.remove(HEARTBEAT_HANDLER);
            }
        }
        if (pipeline.get(LOGIN_AUTH_HANDLER) == null) {
            return;
        }
        pipeline.addBefore(LOGIN_AUTH_HANDLER, IDLE_STATE_HANDLER,
                new IdleStateHandler(interval, 0, 0, TimeUnit.MILLISECONDS));
        pipeline.addAfter(IDLE_STATE_HANDLER, HEARTBEAT_HANDLER, new HeartbeatHandler(this));
    }

    private boolean isNetworkAvailable() {
        return mOnEventListener == null || mOnEventListener.isNetworkAvailable();
    }

    private void onConnectStatusCallback(int status) {
        IMSConnectStatusCallback callback = mIMSConnectStatusCallback;
        if (callback == null) {
            return;
        }
        switch (status) {
            case STATUS_CONNECTING:
                callback.onConnecting();
                break;
            case STATUS_CONNECTED:
                callback.onConnected();
                break;
            default:
                callback.onConnectFailed();
                break;
        }
    }

    private static final int STATUS_CONNECTING = 0;
    private static final int STATUS_CONNECTED = 1;
    private static final int STATUS_FAILED = -1;

    private void closeChannel() {
        Channel old = channel;
        channel = null;
        if (old != null) {
            try {
                old.close();
            } catch (Exception e) {
                AppLog.log(TAG, "关闭连接出错：" + e);
            }
        }
    }

    private synchronized Bootstrap bootstrap() {
        if (isClosed) {
            return null;
        }
        if (bootstrap == null) {
            group = new NioEventLoopGroup(1, new DefaultThreadFactory("im-netty", true));
            bootstrap = new Bootstrap()
                    .group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, getConnectTimeout())
                    .handler(new TCPChannelInitializerHandler(this));
        }
        return bootstrap;
    }

    /**
     * One connection attempt; returns the connected channel or null.
     */
    private Channel connectServer(String host, int port) {
        Bootstrap b = bootstrap();
        if (b == null) {
            return null;
        }
        try {
            ChannelFuture future = b.connect(host, port);
            if (!future.awaitUninterruptibly(getConnectTimeout() + 1000L)) {
                future.cancel(false);
                future.channel().close();
                return null;
            }
            if (future.isSuccess()) {
                return future.channel();
            }
            AppLog.log(TAG, "连接失败 " + host + ":" + port + " " + future.cause());
        } catch (Exception e) {
            AppLog.log(TAG, "连接失败 " + host + ":" + port + " " + e);
        }
        return null;
    }

    private void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private final class ResetConnectRunnable implements Runnable {
        private final boolean isFirst;

        ResetConnectRunnable(boolean isFirst) {
            this.isFirst = isFirst;
        }

        @Override
        public void run() {
            try {
                if (!isFirst) {
                    sleep(getReconnectInterval());
                }
                while (!isClosed) {
                    if (!isNetworkAvailable()) {
                        onConnectStatusCallback(STATUS_FAILED);
                        sleep(getReconnectInterval());
                        continue;
                    }
                    onConnectStatusCallback(STATUS_CONNECTING);
                    closeChannel();
                    String host = serverHost();
                    int port = serverPort();
                    AppLog.log(TAG, "正在连接 " + host + ":" + port);
                    Channel ch = connectServer(host, port);
                    if (ch != null && !isClosed) {
                        channel = ch;
                        onConnectStatusCallback(STATUS_CONNECTED);
                        BaseMessagePro.BaseMessage handshakeMsg = getHandshakeMsg();
                        if (handshakeMsg != null) {
                            AppLog.log(TAG, "发送握手消息");
                            ch.writeAndFlush(handshakeMsg);
                        }
                        return;
                    }
                    if (ch != null) {
                        // Closed while connecting: the new channel is not kept.
                        ch.close();
                        return;
                    }
                    onConnectStatusCallback(STATUS_FAILED);
                    sleep(getReconnectInterval());
                }
            } finally {
                isReconnecting = false;
                // A connection that dropped while this attempt was finishing had its notice
                // ignored; ask again so it is not left down.
                if (!isClosed && !isConnected()) {
                    resetConnect(false);
                }
            }
        }
    }

    private static final class TCPChannelInitializerHandler extends ChannelInitializer<SocketChannel> {
        private final NettyTcpClient imsClient;

        TCPChannelInitializerHandler(NettyTcpClient imsClient) {
            this.imsClient = imsClient;
        }

        @Override
        protected void initChannel(SocketChannel ch) {
            ChannelPipeline pipeline = ch.pipeline();
            pipeline.addLast("frameEncoder", new ProtobufVarint32LengthFieldPrepender());
            pipeline.addLast("frameDecoder", new ProtobufVarint32FrameDecoder());
            pipeline.addLast("ProtobufEncoder", new ProtobufEncoder());
            pipeline.addLast("ProtobufDecoder", new BaseMessageDecoder());
            pipeline.addLast(LOGIN_AUTH_HANDLER, new LoginAuthRespHandler(imsClient));
            pipeline.addLast("HeartbeatRespHandler", new HeartbeatRespHandler(imsClient));
            pipeline.addLast("AnswerHandler", new AnswerHandler(imsClient));
            pipeline.addLast("TCPReadHandler", new TCPReadHandler(imsClient));
        }
    }

    /**
     * Turns one frame into a BaseMessage. Netty's own ProtobufDecoder cannot be used: it links
     * against the full protobuf runtime (ExtensionRegistry), and only protobuf-lite is here.
     */
    private static final class BaseMessageDecoder extends MessageToMessageDecoder<ByteBuf> {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
            byte[] bytes = ByteBufUtil.getBytes(msg);
            out.add(BaseMessagePro.BaseMessage.parseFrom(bytes));
        }
    }

    /**
     * Sends a heartbeat each time nothing was read from the server for one interval; after the
     * third silent interval in a row it closes the connection, and TCPReadHandler reconnects.
     * Anything read starts the count over.
     */
    private static final class HeartbeatHandler extends ChannelInboundHandlerAdapter {
        private static final int MAX_SILENT_INTERVALS = 3;

        private final NettyTcpClient imsClient;
        private int silentIntervals;

        HeartbeatHandler(NettyTcpClient imsClient) {
            this.imsClient = imsClient;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            silentIntervals = 0;
            ctx.fireChannelRead(msg);
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                if (((IdleStateEvent) evt).state() != IdleState.READER_IDLE) {
                    return;
                }
                silentIntervals++;
                if (silentIntervals >= MAX_SILENT_INTERVALS) {
                    AppLog.log(TAG, "服务端无响应，重新连接");
                    ctx.close();
                    return;
                }
                BaseMessagePro.BaseMessage heartbeatMsg = imsClient.getHeartbeatMsg();
                if (heartbeatMsg != null) {
                    AppLog.log(TAG, "发送心跳消息：当前心跳间隔为：" + imsClient.getHeartbeatInterval() + "ms");
                    imsClient.sendMsg(heartbeatMsg, false);
                }
                return;
            }
            super.userEventTriggered(ctx, evt);
        }
    }

    /**
     * Stops the resend timer of the message a server answer refers to, then passes the answer on.
     */
    private static final class AnswerHandler extends ChannelInboundHandlerAdapter {
        private final NettyTcpClient imsClient;

        AnswerHandler(NettyTcpClient imsClient) {
            this.imsClient = imsClient;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (msg instanceof BaseMessagePro.BaseMessage) {
                BaseMessagePro.BaseMessage baseMsg = (BaseMessagePro.BaseMessage) msg;
                if (baseMsg.getMsgType() == MSG_TYPE_ANSWER
                        && StringCheck.calCheckCodeNoZero(baseMsg.toByteArray(), baseMsg.getCheckNum()) == baseMsg.getCheckNum()) {
                    try {
                        AnswerProto.Answer answer = AnswerProto.Answer.parseFrom(baseMsg.getData());
                        imsClient.getMsgTimeoutTimerManager().remove(answer.getMsgId());
                    } catch (Exception e) {
                        // An unreadable answer stops no timer.
                    }
                }
            }
            ctx.fireChannelRead(msg);
        }
    }
}
