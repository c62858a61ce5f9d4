/*
 * Builds the big-endian packet that opens a recording for an order. It holds the length, version 1
 * and business flag 1, then the driver id, a fixed int 20, and the UTF-8 order id with its byte
 * length.
 */
package com.galrifen.trip.driver.presenter.utils.recording;

import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.xuhao.android.libsocket.sdk.bean.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * 开始录音消息
 */
public class AudioStartBean implements ISendable {

    private String orderId;

    public AudioStartBean(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public byte[] parse() {
        // Sizes are taken from the encoded bytes and not the character count, so multibyte
        // characters are counted correctly.
        byte[] orderIdBody = orderId.getBytes(Charset.forName("UTF-8"));
        ByteBuffer bb = ByteBuffer.allocate(4 //整个包长度
                + 4 //包头 //版本号
                + 4//业务标识
                + 8 + 4 + 4 //entId,包长度,orderId长度
                + orderIdBody.length);//内容

        bb.order(ByteOrder.BIG_ENDIAN);
        // A 10-byte order id gives a 38-byte array whose length field holds 34.
        bb.putInt(24 + orderIdBody.length);//整个包的长度
        bb.putInt(1);//版本号
        bb.putInt(1);//业务标识
        bb.putLong(UserManager.getInstance().getDriverInfo().getDriverId());//entId
        bb.putInt(20);
        bb.putInt(orderIdBody.length);//后面orderId的长度
        bb.put(orderIdBody);//后面orderId的内容

        return bb.array();
    }
}
