/*
 * Netty inbound handler for the client's long connection: each decoded BaseMessage is checked
 * against its checksum, then dispatched by message type. Server answers (type 30001) only log
 * selected acknowledged types and re-add the heartbeat handler through the owning NettyTcpClient.
 * The order-related types 20001 to 20005 are parsed from the message's data bytes into protobuf
 * objects, logged and posted on the default EventBus, and an assignment also writes order state to
 * AppPrefs. Every message that passes the checksum, except answers, is then acknowledged back to
 * the server. Connection loss and exceptions both close the channel and ask the client to
 * reconnect.
 */
package com.belletor.im.netty;

import com.belletor.im.MessageType;
import com.belletor.im.StringCheck;
import com.belletor.im.protobuf.AnswerProto;
import com.belletor.im.protobuf.BaseMessagePro;
import com.belletor.im.protobuf.OrderAssignProto;
import com.belletor.im.protobuf.OrderSendProto;
import com.belletor.im.protobuf.PassengerCancelProto;
import com.belletor.im.protobuf.PayCallbackProto;
import com.belletor.im.protobuf.StriveCallbackProto;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.OrderSendDTO;
import com.obdator.mylibrary.utils.basebean.PayCallbackDTO;
import com.obdator.mylibrary.utils.basebean.StriveCallbackDTO;

import app.common.util.ConfigFormatter;
import app.order.AppLog;
import app.order.event.EventMessage;
import app.order.util.AppPrefs;
import org.greenrobot.eventbus.EventBus;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class TCPReadHandler extends ChannelInboundHandlerAdapter {
    /**
     * Owning client, used to reset the connection, re-add the heartbeat handler and send
     * acknowledgements.
     */
    private NettyTcpClient imsClient;

    public TCPReadHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Passes the event on to the next handler before this one closes the channel and requests
        // a reconnect.
        super.channelInactive(ctx);
        System.err.println("TCPReadHandler channelInactive()");
        Channel channel = ctx.channel();
        if (channel != null) {
            channel.close();
            ctx.close();
        }
        // Runs whether or not a channel was found, so a lost connection still leads to a reconnect
        // request.
        this.imsClient.resetConnect(false);
    }

    /**
     * 当有数据可读时回调
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The pipeline must already have decoded the frame into a BaseMessage; any other object
        // makes this cast throw, and Netty routes that to exceptionCaught below.
        BaseMessagePro.BaseMessage returnMsg = (BaseMessagePro.BaseMessage) msg;
        if (returnMsg == null) {
            return;
        }
        //验证数据包是否完整
        int checkNum = StringCheck.calCheckCodeNoZero(returnMsg.toByteArray(), returnMsg.getCheckNum());
        if (checkNum != returnMsg.getCheckNum()) {
            return;
        }
        if (returnMsg.getMsgType() == 30001) {//服务端应答
            AnswerProto.Answer ans = null;
            try {
                // A parse failure leaves ans null, which skips the logging but still re-adds the
                // heartbeat handler.
                ans = AnswerProto.Answer.parseFrom(returnMsg.getData());
            } catch (Exception e) {
                //应答无法解析时不打印日志
            }
            // Only successful answers for the location type and type 10004 are logged; every other
            // answer is consumed without output.
            if (ans != null && ans.getStatus()) {
                if (ans.getMsgType() == MessageType.LOCATION.getMsgType()) {
                    AppLog.log("长链接消息", "收到服务端司机定位消息响应，类型为=" + ans.getMsgType() + "    " + ans.getStatus());
                } else if (ans.getMsgType() == 10004) {
                    AppLog.log("长链接消息", "收到服务端实时计价消息响应，类型为=" + ans.getMsgType() + "    " + ans.getStatus());
                }
            }
            // Called for every answer, successful or not, and the early return means answers are
            // never acknowledged, unlike the order messages.
            this.imsClient.addHeartbeatHandler();
            return;

        } else if (returnMsg.getMsgType() == 20001) {//下发抢单信息
            //protoBuff，解析后为数据对象
            OrderSendProto.OrderSend orderSend = OrderSendProto.OrderSend.parseFrom(returnMsg.getData());
            // A parse error on the line above is not caught here, as in the branches below, so it
            // leaves channelRead and reaches exceptionCaught, which closes and resets the
            // connection.
            OrderSendDTO orderSendDTO = MessageBuilder.getOrderSendBean(orderSend);
            AppLog.log("长链接消息", "收到下发抢单消息" + ConfigFormatter.format(orderSendDTO));
            // Event code 8 carries the DTO to EventBus subscribers; each later branch posts under
            // its own code (12 to 15).
            EventBus.getDefault().post(new EventMessage(8, orderSendDTO));
        } else if (returnMsg.getMsgType() == 20003) {
            PassengerCancelProto.PassengerCancel passengerCancel = PassengerCancelProto.PassengerCancel.parseFrom(returnMsg.getData());
            AppLog.log("长链接消息", "乘客取消 订单号：" + passengerCancel.getOrderNo());
            // A cancellation posts only the order number string, not a DTO.
            EventBus.getDefault().post(new EventMessage(12, passengerCancel.getOrderNo()));
        } else if (returnMsg.getMsgType() == 20002) {
            OrderAssignProto.OrderAssign orderAssign = OrderAssignProto.OrderAssign.parseFrom(returnMsg.getData());
            //派单成功
            AppPrefs.orderStatus("ON_THE_WAY");
            OrderAssignDTO orderAssignDTO = MessageBuilder.getOrderAssignDTO(orderAssign);
            // A zero commission leaves the stored value untouched; otherwise its complement 1 -
            // commission is saved, so a commission of 0.2 would be stored as 0.8.
            if (orderAssignDTO.getCommission() != 0) {
                AppPrefs.commission(1 - orderAssignDTO.getCommission());
            }
            // The order status, commission and price rule are all persisted before subscribers
            // receive event 13.
            AppPrefs.priceCalRule(orderAssignDTO.getPrice_cal_rule(), true);

            AppLog.log("长链接消息", "收到派单" + ConfigFormatter.format(orderAssignDTO));
            EventBus.getDefault().post(new EventMessage(13, orderAssignDTO));
        } else if (returnMsg.getMsgType() == 20004) {
            StriveCallbackProto.StriveCallback callback = StriveCallbackProto.StriveCallback.parseFrom(returnMsg.getData());
            // The callback is copied field by field into a DTO here rather than converted through
            // MessageBuilder.
            StriveCallbackDTO callbackDTO = new StriveCallbackDTO();
            callbackDTO.setOrder_no(callback.getOrderNo());
            callbackDTO.setStrive_status(callback.getStriveStatus());
            callbackDTO.setStart_addr(callback.getStartAddr());
            callbackDTO.setEnd_addr(callback.getEndAddr());
            AppLog.log("长链接消息", "收到抢单回调" + ConfigFormatter.format(callbackDTO));
            EventBus.getDefault().post(new EventMessage(14, callbackDTO));
        } else if (returnMsg.getMsgType() == 20005) {
            PayCallbackProto.PayCallback callback = PayCallbackProto.PayCallback.parseFrom(returnMsg.getData());
            PayCallbackDTO payCallbackDTO = new PayCallbackDTO();
            payCallbackDTO.setOrder_no(callback.getOrderNo());
            payCallbackDTO.setDriver_income(callback.getDriverIncome());
            AppLog.log("长链接消息", "收到支付回调" + ConfigFormatter.format(payCallbackDTO));
            EventBus.getDefault().post(new EventMessage(15, payCallbackDTO));
        }
        //统一回复消息接收结果
        this.imsClient.sendMsg(MessageBuilder.allReturnMsg(returnMsg));
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Same teardown as channelInactive: the exception is forwarded first, then the channel is
        // closed and a reconnect requested.
        super.exceptionCaught(ctx, cause);
        System.err.println("TCPReadHandler exceptionCaught()");
        Channel channel = ctx.channel();
        if (channel != null) {
            channel.close();
            ctx.close();
        }
        this.imsClient.resetConnect(false);
    }
}
