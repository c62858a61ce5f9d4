/*
 * Builds the big-endian packet that ends a recording. It holds the length, version 1, business
 * flag 3 and the driver id, and has no body.
 */
package com.galrifen.trip.driver.presenter.utils.recording;

import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.xuhao.android.libsocket.sdk.bean.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

//结束录音包
public class AudioEndBean implements ISendable {

    @Override
    public byte[] parse() {
        ByteBuffer bb = ByteBuffer.allocate(4//整个包长度
                + 4 //包头 //版本号
                + 4//业务标识
                + 8);//内容
        bb.order(ByteOrder.BIG_ENDIAN);
        // The buffer is 20 bytes, but the length field counts only 16 because it leaves itself
        // out.
        bb.putInt(16);//整个包的长度
        bb.putInt(1);//版本号
        bb.putInt(3);//业务标识
        bb.putLong(UserManager.getInstance().getDriverInfo().getDriverId());//entId
        return bb.array();
    }
}
