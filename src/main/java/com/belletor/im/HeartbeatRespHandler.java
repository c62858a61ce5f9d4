/*
 * Netty inbound handler that consumes heartbeat replies. A message with a matching check code, a
 * true Answer status and type HEARTBEAT is logged and triggers imsClient.addHeartbeatHandler. Any
 * other message goes to the next handler.
 */
package com.belletor.im;

import app.order.AppLog;

import com.belletor.im.netty.NettyTcpClient;
import com.belletor.im.protobuf.AnswerProto;
import com.belletor.im.protobuf.BaseMessagePro;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * @describe 处理服务端回复的心跳响应
 */

public class HeartbeatRespHandler extends ChannelInboundHandlerAdapter {
	private NettyTcpClient imsClient;

	public HeartbeatRespHandler(NettyTcpClient imsClient) {
		this.imsClient = imsClient;
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		BaseMessagePro.BaseMessage baseMsg = ((BaseMessagePro.BaseMessage) msg);
		if (baseMsg == null) {
			return;
		}
		//校验码校验
		if (StringCheck.calCheckCodeNoZero(baseMsg.toByteArray(), baseMsg.getCheckNum()) != baseMsg.getCheckNum()) {//不合法的消息
			return;
		}
		AnswerProto.Answer answer = null;
		boolean status = false;
		try {
			// Parse failures pass the raw message on; Throwables that are not Exceptions are
			// passed on and then rethrown.
			try {
				answer = AnswerProto.Answer.parseFrom(baseMsg.getData());
				status = answer.getStatus();
			} catch (Exception e) {
				e.printStackTrace();
				ctx.fireChannelRead(msg);
				return;
			}
		} catch (Throwable t) {
			ctx.fireChannelRead(msg);
			throw t;
		}
		if (status && answer.getMsgType() == MessageType.HEARTBEAT.getMsgType()) {//合法的消息
			AppLog.log("长链接消息", "收到服务端心跳响应消息，类型为=" + answer.getMsgType() + "    " + status);
			imsClient.addHeartbeatHandler();
			return;
		}
		ctx.fireChannelRead(msg);
	}
}
