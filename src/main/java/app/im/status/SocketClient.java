package app.im.status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.belletor.im.MessageType;
import com.belletor.im.StringCheck;
import com.belletor.im.listener.OnEventListener;
import com.belletor.im.netty.NettyTcpClient;
import com.belletor.im.protobuf.BaseMessagePro;
import com.google.protobuf.ByteString;

import app.order.AppLog;
import app.order.util.AppPrefs;

import java.util.UUID;

/**
 * The app's entry to the IM long connection: one {@link NettyTcpClient}, started on the first
 * {@link #send} of a logged-in driver and stopped by {@link #disconnect()} at logout.
 * <p>
 * It also supplies the client's configuration ({@link OnEventListener}): the handshake carries the
 * user token (UTF-8) in data; the intervals are settings (system properties, in ms) with the
 * defaults below. The server address is NettyTcpClient's setting ({@code im.host}/{@code im.port}).
 */
public class SocketClient implements OnEventListener {

    public static final String RECONNECT_INTERVAL_PROPERTY = "im.reconnectInterval";
    public static final String CONNECT_TIMEOUT_PROPERTY = "im.connectTimeout";
    public static final String HEARTBEAT_INTERVAL_PROPERTY = "im.heartbeatInterval";
    public static final String BACKGROUND_HEARTBEAT_INTERVAL_PROPERTY = "im.backgroundHeartbeatInterval";
    public static final String RESEND_COUNT_PROPERTY = "im.resendCount";
    public static final String RESEND_INTERVAL_PROPERTY = "im.resendInterval";

    private static volatile SocketClient instance;

    private final NettyTcpClient imsClient = new NettyTcpClient();

    private SocketClient() {
    }

    public static SocketClient getInstance() {
        if (instance == null) {
            synchronized (SocketClient.class) {
                if (instance == null) {
                    instance = new SocketClient();
                }
            }
        }
        return instance;
    }

    public NettyTcpClient getClient() {
        return imsClient;
    }

    /**
     * Starts the connection when a driver is logged in with a token; does nothing otherwise or
     * when it is already running.
     */
    public synchronized void connect() {
        if (!imsClient.isClosed()) {
            return;
        }
        if (!AppPrefs.loginStatus(null) || !hasToken()) {
            AppLog.log("长链接消息", "未登录，不连接长链接");
            return;
        }
        imsClient.init(this, new ConnectStatusListener());
    }

    /**
     * Sends msg over the long connection, connecting first if needed. Messages the server answers
     * are kept and sent again until answered (see NettyTcpClient.sendMsg).
     */
    public void send(BaseMessagePro.BaseMessage msg) {
        if (imsClient.isClosed()) {
            connect();
            if (imsClient.isClosed()) {
                return;
            }
        }
        imsClient.sendMsg(msg);
    }

    /**
     * Closes the connection and stops reconnecting (logout).
     */
    public synchronized void disconnect() {
        imsClient.close();
    }

    private static boolean hasToken() {
        String token = AppPrefs.userToken(null);
        return !TextUtils.isEmpty(token) && !"null".equals(token);
    }

    private static int setting(String key, int defaultValue) {
        return Integer.getInteger(key, defaultValue);
    }

    /**
     * Fills the envelope fields every message shares and stamps the check code: checkNum holds 1
     * while the code is computed over the bytes, then the code replaces it (see StringCheck).
     */
    private static BaseMessagePro.BaseMessage build(int msgType, ByteString data) {
        BaseMessagePro.BaseMessage.Builder builder = BaseMessagePro.BaseMessage.newBuilder();
        builder.setMsgId(UUID.randomUUID().toString());
        builder.setMsgType(msgType);
        builder.setUserType(BaseMessagePro.BaseMessage.UserType.DRIVER);
        builder.setOsType(BaseMessagePro.BaseMessage.OsType.ANDROID);
        builder.setCityId(String.valueOf(AppPrefs.cityId(null)));
        builder.setUploadTs(System.currentTimeMillis());
        builder.setData(data);
        builder.setCheckNum(1);
        builder.setCheckNum(StringCheck.calCheckCode(builder.build().toByteArray()));
        return builder.build();
    }

    @Override
    public int getReconnectInterval() {
        return setting(RECONNECT_INTERVAL_PROPERTY, 3 * 1000);
    }

    @Override
    public int getConnectTimeout() {
        return setting(CONNECT_TIMEOUT_PROPERTY, 10 * 1000);
    }

    @Override
    public int getForegroundHeartbeatInterval() {
        return setting(HEARTBEAT_INTERVAL_PROPERTY, 30 * 1000);
    }

    @Override
    public int getBackgroundHeartbeatInterval() {
        return setting(BACKGROUND_HEARTBEAT_INTERVAL_PROPERTY, 60 * 1000);
    }

    @Override
    public int getResendCount() {
        return setting(RESEND_COUNT_PROPERTY, 3);
    }

    @Override
    public int getResendInterval() {
        return setting(RESEND_INTERVAL_PROPERTY, 8 * 1000);
    }

    /**
     * Pushed messages are turned into EventBus events by TCPReadHandler, so nothing is left to
     * dispatch here.
     */
    @Override
    public void dispatchMsg(BaseMessagePro.BaseMessage message) {
        AppLog.log("长链接消息", "收到消息：type=" + message.getMsgType());
    }

    @Override
    public BaseMessagePro.BaseMessage getHeartbeatMsg() {
        return build(MessageType.HEARTBEAT.getMsgType(), ByteString.EMPTY);
    }

    /**
     * The handshake carries the driver's token; the server answers it with an Answer of type
     * 10001, or with one of the token error codes (then event 21 is posted).
     */
    @Override
    public BaseMessagePro.BaseMessage getHandshakeMsg() {
        String token = AppPrefs.userToken(null);
        return build(MessageType.HANDSHAKE.getMsgType(),
                ByteString.copyFromUtf8(token == null ? "" : token));
    }

    @Override
    public int getServerSentReportMsgType() {
        return MessageType.SERVER_MSG_SENT_STATUS_REPORT.getMsgType();
    }

    @Override
    public int getClientReceivedReportMsgType() {
        return MessageType.CLIENT_MSG_RECEIVED_STATUS_REPORT.getMsgType();
    }

    /**
     * Asks Android's ConnectivityManager; without a context (or on any error) the connection
     * attempt itself decides.
     */
    @Override
    public boolean isNetworkAvailable() {
        Context context = AppPrefs.appContext;
        if (context == null) {
            return true;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return true;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return true;
        }
    }
}
