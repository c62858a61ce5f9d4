// Stand-in for the app's IM server (the long-connection server behind com.belletor.im.netty.NettyTcpClient),
// which is not part of this project: a netty TCP server on 127.0.0.1 that speaks the client's framing and
// protobuf messages, checks the drivers against the API stand-in and keeps what they upload in memory.
//
// Wire format: every frame is one BaseMessage (BaseMessagePro) prefixed by its length as a protobuf varint32.
// Every message carries a check code in checkNum: the CRC-32 of the message serialized with checkNum = 1
// (a CRC of 0 counts as 1). Frames whose code does not match are dropped.
//
// What it answers (each answer is a BaseMessage of type 30001 whose data is an AnswerProto.Answer echoing the
// msgId and msgType of the message it answers, with status and errCode/errMsg):
// - 10001 handshake, data = the session token (UTF-8): accepted when the API stand-in has a driver with that
//   token; else answered with status false and ApiStandIn.NOT_LOGGED_IN (no token) or TOKEN_INVALID, and the
//   connection is closed. A newer handshake of the same driver replaces (closes) the older connection.
// - 10002 heartbeat: answered.  10003 location (GpsProto.DriverLocation): kept per driver, answered.
// - 10004 real-time fee (RealtimeFeeProto.RealtimeFee): the last one is kept per driver, answered.
// - 30001 from the app: its receipt of a pushed message (Answer.msgId = the pushed msgId); noted, not answered.
// - Other types: answered with status false. Messages before an accepted handshake are not answered (the app
//   keeps them and sends them again after its handshake). When the driver's token is gone from the API
//   stand-in (removeToken), the next message is answered with TOKEN_INVALID and the connection closed.
//
// PUSH API, for the API stand-in's modules (e.g. the orders module when its orders change). The running
// instance registers itself with the API stand-in it checks tokens against, so a module reaches it with
//     ImStandIn im = api.part(ImStandIn.class);   // null when no IM stand-in runs
// Drivers are named by their session token (ApiStandIn.Call.token / Driver.token). Each push sends one
// BaseMessage to the driver's open connection and returns its msgId, or null when the driver is not connected
// (nothing is queued). The app answers each push with a receipt: acknowledged(msgId) turns true.
//     pushOrderSend(token, OrderSendProto.OrderSend)        type 20001: an order offered (app event 8)
//     pushOrderAssign(token, OrderAssignProto.OrderAssign)  type 20002: an order assigned (app event 13)
//     pushPassengerCancel(token, orderNo)                   type 20003: the passenger cancelled (app event 12)
//     pushStriveCallback(token, orderNo, won, start, end)   type 20004: the result of grabbing (app event 14)
//     pushPayCallback(token, orderNo, driverIncome)         type 20005: the order was paid (app event 15)
//     push(token, msgType, data)                            any type with a ready body
// To pick drivers: connectedTokens(), isConnected(token), lastPosition(token) (its lat/lng, duty status, order).
// What it holds: handshakes(token), heartbeats(token), positions(token), lastFee(token), rejectedTokens().
// dropConnection(token) closes a driver's connection from the server side (the app reconnects).
//
// Runs in-process next to ApiStandIn (start(api, port)), or alone with its own API stand-in:
//     java standin.im.ImStandIn IM_PORT API_PORT [--driver TOKEN PHONE [AUDIT_TYPE AUDIT_STATUS]]...
// Every event is printed as a line starting with "[IM]".
package standin.im;

import com.belletor.im.protobuf.AnswerProto;
import com.belletor.im.protobuf.BaseMessagePro;
import com.belletor.im.protobuf.GpsProto;
import com.belletor.im.protobuf.OrderAssignProto;
import com.belletor.im.protobuf.OrderSendProto;
import com.belletor.im.protobuf.PassengerCancelProto;
import com.belletor.im.protobuf.PayCallbackProto;
import com.belletor.im.protobuf.RealtimeFeeProto;
import com.belletor.im.protobuf.StriveCallbackProto;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.DefaultThreadFactory;
import standin.api.ApiStandIn;

public class ImStandIn {

    public static final int HANDSHAKE = 10001;
    public static final int HEARTBEAT = 10002;
    public static final int LOCATION = 10003;
    public static final int REALTIME_FEE = 10004;
    public static final int ORDER_SEND = 20001;
    public static final int ORDER_ASSIGN = 20002;
    public static final int PASSENGER_CANCEL = 20003;
    public static final int STRIVE_CALLBACK = 20004;
    public static final int PAY_CALLBACK = 20005;
    public static final int ANSWER = 30001;

    /** Positions kept per driver (the oldest go first). */
    private static final int MAX_POSITIONS = 1000;

    private static final AttributeKey<String> TOKEN = AttributeKey.valueOf("im.token");

    private final ApiStandIn api;
    private final EventLoopGroup boss;
    private final EventLoopGroup workers;
    private final Channel server;

    /** The open, accepted connection of each driver, by token. */
    private final Map<String, Channel> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<GpsProto.DriverLocation>> positions = new ConcurrentHashMap<>();
    private final Map<String, Integer> handshakes = new ConcurrentHashMap<>();
    private final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    private final Map<String, RealtimeFeeProto.RealtimeFee> fees = new ConcurrentHashMap<>();
    /** Tokens whose handshake was refused, in order. */
    private final List<String> rejected = Collections.synchronizedList(new ArrayList<>());
    /** msgIds of pushed messages, and whether the app sent its receipt. */
    private final Map<String, Boolean> pushed = new ConcurrentHashMap<>();

    private ImStandIn(ApiStandIn api, int port) throws IOException {
        this.api = api;
        boss = new NioEventLoopGroup(1, new DefaultThreadFactory("im-standin-accept", true));
        workers = new NioEventLoopGroup(2, new DefaultThreadFactory("im-standin", true));
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder());
                        ch.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
                        ch.pipeline().addLast(new Session());
                    }
                });
        try {
            server = bootstrap.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).sync().channel();
        } catch (Exception e) {
            boss.shutdownGracefully(0, 0, TimeUnit.SECONDS);
            workers.shutdownGracefully(0, 0, TimeUnit.SECONDS);
            throw new IOException("IM stand-in cannot listen on port " + port, e);
        }
        api.add(this);
    }

    /**
     * Starts an IM stand-in on 127.0.0.1:port (0 = a free port) that checks tokens against api, and
     * registers it there (api.part(ImStandIn.class)).
     */
    public static ImStandIn start(ApiStandIn api, int port) throws IOException {
        return new ImStandIn(api, port);
    }

    public int getPort() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public void stop() {
        server.close().awaitUninterruptibly();
        for (Channel channel : sessions.values()) {
            channel.close();
        }
        workers.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly();
        boss.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly();
    }

    // ---------------------------------------------------------------- what it holds

    public boolean isConnected(String token) {
        Channel channel = sessions.get(token);
        return channel != null && channel.isActive();
    }

    /** Tokens of the drivers connected now. */
    public Set<String> connectedTokens() {
        Set<String> tokens = new LinkedHashSet<>();
        for (Map.Entry<String, Channel> session : sessions.entrySet()) {
            if (session.getValue().isActive()) {
                tokens.add(session.getKey());
            }
        }
        return tokens;
    }

    /** Accepted handshakes of the driver (one per connection). */
    public int handshakes(String token) {
        return handshakes.getOrDefault(token, 0);
    }

    public int heartbeats(String token) {
        return heartbeats.getOrDefault(token, 0);
    }

    /** The positions the driver uploaded, oldest first. */
    public List<GpsProto.DriverLocation> positions(String token) {
        List<GpsProto.DriverLocation> list = positions.get(token);
        if (list == null) {
            return Collections.emptyList();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The driver's newest position, or null. */
    public GpsProto.DriverLocation lastPosition(String token) {
        List<GpsProto.DriverLocation> list = positions(token);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The newest real-time fee the driver reported, or null. */
    public RealtimeFeeProto.RealtimeFee lastFee(String token) {
        return fees.get(token);
    }

    /** The tokens whose handshake was refused, in order. */
    public List<String> rejectedTokens() {
        synchronized (rejected) {
            return new ArrayList<>(rejected);
        }
    }

    /** Whether the app sent its receipt of the pushed message with this msgId. */
    public boolean acknowledged(String msgId) {
        return Boolean.TRUE.equals(pushed.get(msgId));
    }

    /** Closes the driver's connection from the server side; false when it had none. */
    public boolean dropConnection(String token) {
        Channel channel = sessions.remove(token);
        if (channel == null) {
            return false;
        }
        log("dropping the connection of " + who(token));
        channel.close();
        return true;
    }

    // ---------------------------------------------------------------- push API

    /** Offers an order to the driver (type 20001, app event 8). */
    public String pushOrderSend(String token, OrderSendProto.OrderSend order) {
        return push(token, ORDER_SEND, order.toByteString());
    }

    /** Tells the driver an order is theirs (type 20002, app event 13). */
    public String pushOrderAssign(String token, OrderAssignProto.OrderAssign assign) {
        return push(token, ORDER_ASSIGN, assign.toByteString());
    }

    /** Tells the driver the passenger cancelled the order (type 20003, app event 12). */
    public String pushPassengerCancel(String token, String orderNo) {
        return push(token, PASSENGER_CANCEL,
                PassengerCancelProto.PassengerCancel.newBuilder().setOrderNo(orderNo).build().toByteString());
    }

    /** Tells the driver whether grabbing the order succeeded (type 20004, app event 14). */
    public String pushStriveCallback(String token, String orderNo, boolean won, String startAddr, String endAddr) {
        StriveCallbackProto.StriveCallback.Builder callback = StriveCallbackProto.StriveCallback.newBuilder()
                .setOrderNo(orderNo)
                .setStriveStatus(won);
        if (startAddr != null) {
            callback.setStartAddr(startAddr);
        }
        if (endAddr != null) {
            callback.setEndAddr(endAddr);
        }
        return push(token, STRIVE_CALLBACK, callback.build().toByteString());
    }

    /** Tells the driver the order was paid and what they earn (type 20005, app event 15). */
    public String pushPayCallback(String token, String orderNo, double driverIncome) {
        return push(token, PAY_CALLBACK, PayCallbackProto.PayCallback.newBuilder()
                .setOrderNo(orderNo).setDriverIncome(driverIncome).build().toByteString());
    }

    /**
     * Sends a message of msgType with data to the driver's connection. Returns its msgId, or null
     * when the driver is not connected.
     */
    public String push(String token, int msgType, ByteString data) {
        Channel channel = sessions.get(token);
        if (channel == null || !channel.isActive()) {
            log("push " + msgType + " to " + who(token) + ": not connected, not sent");
            return null;
        }
        BaseMessagePro.BaseMessage msg = message(msgType, data);
        pushed.put(msg.getMsgId(), false);
        send(channel, msg);
        log("push " + msgType + " to " + who(token) + " (msgId " + msg.getMsgId() + ")");
        return msg.getMsgId();
    }

    // ---------------------------------------------------------------- protocol

    /** The check code of msg: CRC-32 of its bytes with checkNum = 1; 0 counts as 1. */
    static int checkCode(BaseMessagePro.BaseMessage msg) {
        byte[] bytes = BaseMessagePro.BaseMessage.newBuilder(msg).setCheckNum(1).build().toByteArray();
        CRC32 crc = new CRC32();
        crc.update(bytes, 0, bytes.length);
        int code = (int) crc.getValue();
        return code == 0 ? 1 : code;
    }

    private static BaseMessagePro.BaseMessage message(int msgType, ByteString data) {
        BaseMessagePro.BaseMessage.Builder builder = BaseMessagePro.BaseMessage.newBuilder()
                .setMsgId(UUID.randomUUID().toString())
                .setMsgType(msgType)
                .setUploadTs(System.currentTimeMillis())
                .setData(data);
        builder.setCheckNum(checkCode(builder.build()));
        return builder.build();
    }

    private static BaseMessagePro.BaseMessage answer(BaseMessagePro.BaseMessage to, boolean status,
                                                     String errCode, String errMsg) {
        AnswerProto.Answer.Builder answer = AnswerProto.Answer.newBuilder()
                .setStatus(status)
                .setMsgType(to.getMsgType())
                .setMsgId(to.getMsgId());
        if (errCode != null) {
            answer.setErrCode(errCode);
        }
        if (errMsg != null) {
            answer.setErrMsg(errMsg);
        }
        return message(ANSWER, answer.build().toByteString());
    }

    private static void send(Channel channel, BaseMessagePro.BaseMessage msg) {
        channel.writeAndFlush(Unpooled.wrappedBuffer(msg.toByteArray()));
    }

    /** One client connection. */
    private final class Session extends SimpleChannelInboundHandler<ByteBuf> {

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            log("connection from " + ctx.channel().remoteAddress());
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            String token = ctx.channel().attr(TOKEN).get();
            if (token != null && sessions.remove(token, ctx.channel())) {
                log(who(token) + " disconnected");
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            log("connection error " + cause + ", closing");
            ctx.close();
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
            BaseMessagePro.BaseMessage msg;
            try {
                msg = BaseMessagePro.BaseMessage.parseFrom(ByteBufUtil.getBytes(frame));
            } catch (Exception e) {
                log("unreadable frame (" + frame.readableBytes() + " bytes) dropped");
                return;
            }
            if (msg.getCheckNum() == 0 || checkCode(msg) != msg.getCheckNum()) {
                log("message " + msg.getMsgType() + " with a wrong check code dropped");
                return;
            }
            Channel channel = ctx.channel();
            if (msg.getMsgType() == HANDSHAKE) {
                handshake(channel, msg);
                return;
            }
            String token = channel.attr(TOKEN).get();
            if (token == null) {
                log("message " + msg.getMsgType() + " before the handshake: not answered");
                return;
            }
            if (api.driver(token) == null) {
                log(who(token) + ": token no longer valid, message " + msg.getMsgType() + " refused, closing");
                channel.writeAndFlush(Unpooled.wrappedBuffer(answer(msg, false, ApiStandIn.TOKEN_INVALID,
                        "登录已失效，请重新登录").toByteArray())).addListener(ChannelFutureListener.CLOSE);
                sessions.remove(token, channel);
                return;
            }
            switch (msg.getMsgType()) {
                case HEARTBEAT: {
                    int count = heartbeats.merge(token, 1, Integer::sum);
                    log("heartbeat #" + count + " from " + who(token));
                    send(channel, answer(msg, true, null, null));
                    break;
                }
                case LOCATION:
                    location(channel, token, msg);
                    break;
                case REALTIME_FEE:
                    try {
                        RealtimeFeeProto.RealtimeFee fee = RealtimeFeeProto.RealtimeFee.parseFrom(msg.getData());
                        fees.put(token, fee);
                        log("fee from " + who(token) + ": order " + fee.getOrderNo() + " total " + fee.getTotalFee());
                        send(channel, answer(msg, true, null, null));
                    } catch (Exception e) {
                        send(channel, answer(msg, false, "0100400", "计价数据无法解析"));
                    }
                    break;
                case ANSWER:
                    receipt(token, msg);
                    break;
                default:
                    log("message of unknown type " + msg.getMsgType() + " from " + who(token));
                    send(channel, answer(msg, false, "0100400", "不支持的消息类型"));
            }
        }

        private void handshake(Channel channel, BaseMessagePro.BaseMessage msg) {
            String token = msg.getData().toStringUtf8();
            if (token.isEmpty() || token.equals("null") || api.driver(token) == null) {
                boolean none = token.isEmpty() || token.equals("null");
                rejected.add(token);
                log("handshake with " + (none ? "no token" : "unknown token " + token) + ": refused, closing");
                channel.writeAndFlush(Unpooled.wrappedBuffer(answer(msg, false,
                        none ? ApiStandIn.NOT_LOGGED_IN : ApiStandIn.TOKEN_INVALID,
                        none ? "请先登录" : "登录已失效，请重新登录").toByteArray()))
                        .addListener(ChannelFutureListener.CLOSE);
                return;
            }
            channel.attr(TOKEN).set(token);
            Channel older = sessions.put(token, channel);
            if (older != null && older != channel) {
                older.close();
            }
            int count = handshakes.merge(token, 1, Integer::sum);
            log("handshake of " + who(token) + ": accepted (connection #" + count + ")");
            send(channel, answer(msg, true, null, null));
        }

        private void location(Channel channel, String token, BaseMessagePro.BaseMessage msg) {
            GpsProto.DriverLocation location;
            try {
                location = GpsProto.DriverLocation.parseFrom(msg.getData());
            } catch (Exception e) {
                send(channel, answer(msg, false, "0100400", "定位数据无法解析"));
                return;
            }
            List<GpsProto.DriverLocation> list = positions.computeIfAbsent(token, t -> new ArrayList<>());
            synchronized (list) {
                list.add(location);
                if (list.size() > MAX_POSITIONS) {
                    list.remove(0);
                }
            }
            log("GPS from " + who(token) + ": " + location.getLat() + ", " + location.getLng()
                    + (location.getAddr().isEmpty() ? "" : " (" + location.getAddr() + ")")
                    + (location.getDutyStatus() == GpsProto.DriverLocation.DutyStatus.ON_DUTY ? " on duty" : "")
                    + (location.getOrderNo().isEmpty() ? "" : " order " + location.getOrderNo()));
            send(channel, answer(msg, true, null, null));
        }

        private void receipt(String token, BaseMessagePro.BaseMessage msg) {
            try {
                AnswerProto.Answer answer = AnswerProto.Answer.parseFrom(msg.getData());
                if (pushed.containsKey(answer.getMsgId())) {
                    pushed.put(answer.getMsgId(), true);
                    log(who(token) + " received push " + answer.getMsgType() + " (msgId " + answer.getMsgId() + ")");
                }
            } catch (Exception e) {
                log("unreadable receipt from " + who(token));
            }
        }
    }

    /** The driver's number and token, for the log. */
    private String who(String token) {
        ApiStandIn.Driver driver = api.driver(token);
        String number = driver == null ? null : driver.info.getDriverNo();
        return (number == null ? "driver" : number) + " (token " + token + ")";
    }

    private static void log(String line) {
        System.out.println("[IM] " + line);
    }

    /**
     * Starts an API stand-in on API_PORT and this IM stand-in on IM_PORT (0 = a free port), with
     * the drivers given: IM_PORT API_PORT [--driver TOKEN PHONE [AUDIT_TYPE AUDIT_STATUS]]...
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: ImStandIn IM_PORT API_PORT [--driver TOKEN PHONE [AUDIT_TYPE AUDIT_STATUS]]...");
            System.exit(2);
        }
        ApiStandIn api = ApiStandIn.start(Integer.parseInt(args[1]));
        api.addDrivers(args, 2);
        ImStandIn im = start(api, Integer.parseInt(args[0]));
        System.out.println("ApiStandIn listening on " + api.baseUrl());
        System.out.println("ImStandIn listening on 127.0.0.1:" + im.getPort()
                + " (give the app -Dim.host=127.0.0.1 -Dim.port=" + im.getPort() + ")");
    }
}
