/*
 * Frames one chunk of encoded audio as a big-endian socket packet. It holds the length, version 1
 * and business flag 2, followed by the driver id, the chunk index, the body's length and the body
 * bytes.
 */
package com.galrifen.trip.driver.presenter.utils.recording;

import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.xuhao.android.libsocket.sdk.bean.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 录音内容，包括已经编码的内容和当前index
 */
public class AudioBean implements ISendable {

    private byte[] body;//已经编码的内容
    private int index;//当前index

    public AudioBean(byte[] body, int index) {
        this.body = body;
        this.index = index;
    }

    @Override
    public byte[] parse() {
        ByteBuffer bb = ByteBuffer.allocate(4 //整个包长度
                + 4 //包头 //版本号
                + 4//业务标识
                + 8 + 4 + 4//entId,index,body长度
                + body.length);//内容

        bb.order(ByteOrder.BIG_ENDIAN);
        // The length field leaves out its own 4 bytes: a 100-byte body gives a 128-byte array
        // whose first int is 124.
        bb.putInt(24 + body.length);//put整个包长度
        bb.putInt(1);//put版本号
        bb.putInt(2);//put业务标识
        bb.putLong(UserManager.getInstance().getDriverInfo().getDriverId());//put entId
        bb.putInt(index);//put index
        bb.putInt(body.length);//put body的长度
        bb.put(body);//put body
        return bb.array();
    }
}
