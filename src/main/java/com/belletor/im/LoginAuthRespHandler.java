/*
 * Netty inbound handler for the handshake reply, run after the check code matches and the data
 * parses as an Answer. A true status with type HANDSHAKE resets the timeout manager, sends the
 * client's heartbeat message and adds the heartbeat handler. One of four listed error codes
 * instead logs an expired token and posts EventMessage 21 on the default EventBus. Any other
 * reply, or data that fails to parse, goes to the next handler.
 */
package com.belletor.im;

import app.order.AppLog;
import app.order.event.EventMessage;

import com.belletor.im.netty.NettyTcpClient;
import com.belletor.im.protobuf.AnswerProto;
import com.belletor.im.protobuf.BaseMessagePro;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import org.greenrobot.eventbus.EventBus;

/**------------------------------------------
 * 描述：登录认证响应Hander
 */

public class LoginAuthRespHandler extends ChannelInboundHandlerAdapter {

    private NettyTcpClient imsClient;

    public LoginAuthRespHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        BaseMessagePro.BaseMessage baseMsg = ((BaseMessagePro.BaseMessage) msg);
        if (baseMsg == null) {
            return;
        }
        // A message whose check code does not match is dropped without being passed on.
        if (StringCheck.calCheckCodeNoZero(baseMsg.toByteArray(), baseMsg.getCheckNum()) != baseMsg.getCheckNum()) {//不合法的消息
            return;
        }
        AnswerProto.Answer answer = null;
        boolean status = false;
        try {
            try {
                answer = AnswerProto.Answer.parseFrom(baseMsg.getData());
                status = answer.getStatus();
            } catch (Exception e) {
                e.printStackTrace();
                ctx.fireChannelRead(msg);
                return;
            }
        } catch (Throwable t) {
            if (answer.getErrCode().equals("0109000") || answer.getErrCode().equals("0108001")
                    || answer.getErrCode().equals("0108002") || answer.getErrCode().equals("0108003")) {

                AppLog.log("长链接消息", "token过期了" + answer.getErrMsg());
                EventBus.getDefault().post(new EventMessage<String>(21));
            } else {
                ctx.fireChannelRead(msg);
            }
            throw t;
        }
        if (status && answer.getMsgType() == MessageType.HANDSHAKE.getMsgType()) {//合法的消息
            AppLog.log("长链接消息",
                    "收到服务端握手成功响应消息，类型为=" + answer.getMsgType() + "    " + status);
            BaseMessagePro.BaseMessage heartbeatMsg = imsClient.getHeartbeatMsg();
            // With no heartbeat message the reply is consumed and nothing is reset or sent.
            if (heartbeatMsg == null) {
                return;
            }
            // Timeout state is reset before the first heartbeat goes out.
            imsClient.getMsgTimeoutTimerManager().onResetConnected();
            // 握手成功，主动发送心跳消息
            AppLog.log("长链接消息",
                    "发送心跳消息：当前心跳间隔为：" + imsClient.getHeartbeatInterval() + "ms\n");
            imsClient.sendMsg(heartbeatMsg);

            // 加入心跳消息handler
            imsClient.addHeartbeatHandler();
            return;
        } else if (answer.getErrCode().equals("0109000") || answer.getErrCode().equals(
                "0108001")
                || answer.getErrCode().equals("0108002") || answer.getErrCode().equals("0108003")) {

            AppLog.log("长链接消息", "token过期了" + answer.getErrMsg());
            EventBus.getDefault().post(new EventMessage<String>(21));
            return;
        }
        ctx.fireChannelRead(msg);
    }
}
