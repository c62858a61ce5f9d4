/*
 * Builds a login message for the socket library: the three int fields are put into a JSON object,
 * and its text is framed with a four-byte big-endian length prefix before sending.
 */
package com.galrifen.trip.driver.model.bean;

import com.xuhao.android.libsocket.sdk.bean.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

@Data
public class SLoginBean implements ISendable {

    private int cmdType;
    private int userId;
    private int userType;

    public SLoginBean() {
    }

    public JSONObject toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmdType", cmdType);
            jsonObject.put("userId", userId);
            jsonObject.put("userType", userType);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // Reached only when a put fails; parse then dereferences null, and its catch turns that
        // NullPointerException into an empty array.
        return null;
    }

    /**
     * 长度前缀（4字节大端）+ JSON 内容
     */
    @Override
    public byte[] parse() {
        try {
            byte[] data = toJsonString().toString().getBytes(Charset.defaultCharset());
            ByteBuffer buffer = ByteBuffer.allocate(data.length + 4);
            buffer.order(ByteOrder.BIG_ENDIAN);
            // The prefix counts encoded bytes, not characters: a 40-byte JSON text yields a
            // 44-byte array starting 00 00 00 28.
            buffer.putInt(data.length);
            buffer.put(data);
            return buffer.array();
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
