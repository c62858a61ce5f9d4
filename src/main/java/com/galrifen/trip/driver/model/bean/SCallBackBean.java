/*
 * Builds a socket message from four fields: toJsonString puts them into a JSON object, and parse
 * frames that JSON's text as a length-prefixed byte array for ISendable.
 */
package com.galrifen.trip.driver.model.bean;

import com.xuhao.android.libsocket.sdk.bean.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.Data;

@Data
public class SCallBackBean implements ISendable {

    private int cmdType;
    private String msgId;
    private int userId;
    /**
     * userType is 1 unless set.
     */
    private int userType = 1;

    // Frame: 4-byte big-endian length followed by the JSON payload.
    @Override
    public byte[] parse() {

        byte[] content;
        try {
            // The prefix counts encoded bytes in the default charset, so a 40-byte body yields 44
            // bytes.
            content = this.toJsonString().toString().getBytes(Charset.defaultCharset());
            ByteBuffer byteBuffer = ByteBuffer.allocate(4 + content.length);
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
            byteBuffer.putInt(content.length);
            byteBuffer.put(content);
            return byteBuffer.array();
        } catch (Exception e) {
            e.printStackTrace();
            content = new byte[0];
        }
        return content;
    }


    public JSONObject toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmdType", cmdType);
            jsonObject.put("msgId", msgId);
            jsonObject.put("userType", userType);
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonObject;

    }
}
