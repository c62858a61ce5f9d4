package com.fentanix.car.lzcxcardriver;

import android.os.Handler;
import android.os.Looper;

import com.belletor.im.StringCheck;
import com.belletor.im.netty.NettyTcpClient;
import com.belletor.im.netty.TCPReadHandler;
import com.belletor.im.protobuf.BaseMessagePro;
import com.google.protobuf.MessageLite;

import java.util.UUID;

import io.netty.channel.embedded.EmbeddedChannel;
import standin.api.OrderBook;

/**
 * Test support: hands the API stand-in's order pushes for one driver to the app as its IM socket
 * does, without the TCP connection: each becomes a BaseMessage frame (type, data, check code) that
 * the app's TCPReadHandler reads, on the main looper as netty hands it on.
 */
public final class SocketPush implements OrderBook.Listener {
    private final String token;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final EmbeddedChannel channel = new EmbeddedChannel(new TCPReadHandler(new NettyTcpClient()));

    public SocketPush(String token) {
        this.token = token;
    }

    @Override
    public void orderOffered(String to, OrderBook.Order order) {
        push(to, 20001, order.toOrderSend());
    }

    @Override
    public void orderAssigned(String to, OrderBook.Order order) {
        push(to, 20002, order.toOrderAssign());
    }

    @Override
    public void passengerCancelled(String to, OrderBook.Order order) {
        push(to, 20003, order.toPassengerCancel());
    }

    @Override
    public void striveResult(String to, OrderBook.Order order, boolean won) {
        push(to, 20004, order.toStriveCallback(won));
    }

    private void push(String to, int type, MessageLite data) {
        if (!token.equals(to)) {
            return;
        }
        BaseMessagePro.BaseMessage.Builder frame = BaseMessagePro.BaseMessage.newBuilder()
                .setMsgId(UUID.randomUUID().toString())
                .setMsgType(type)
                .setUploadTs(System.currentTimeMillis())
                .setData(data.toByteString())
                .setCheckNum(1);
        frame.setCheckNum(StringCheck.calCheckCode(frame.build().toByteArray()));
        BaseMessagePro.BaseMessage message = frame.build();
        main.post(() -> channel.writeInbound(message));
    }
}
