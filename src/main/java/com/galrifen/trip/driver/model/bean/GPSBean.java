/*
 * Holds one location report and turns it into a socket frame through ISendable. toJsonString
 * copies the fields into a JSONObject, and parse serializes that object and puts its byte length
 * in front, so parse depends on toJsonString. When the no-argument constructor is used, platform
 * and userType start at 1.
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
public class GPSBean implements ISendable {

    private Long id;
    private double lat;
    private double lng;
    private int coordType;
    private float bearing;
    private float accuracy;
    private int networkType;
    private int provider;
    private long cUpTime;
    private int cmdType;
    private int platform = 1;
    private int userType = 1;
    private int userId;
    private String orderId;

    public GPSBean() {
    }

    public GPSBean(Long id, double lat, double lng, int coordType, float bearing, float accuracy, int networkType, int provider, long cUpTime, int cmdType, int platform, int userType, int userId, String orderId) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.coordType = coordType;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.networkType = networkType;
        this.provider = provider;
        this.cUpTime = cUpTime;
        this.cmdType = cmdType;
        this.platform = platform;
        this.userType = userType;
        this.userId = userId;
        this.orderId = orderId;
    }

    /**
     * Builds the payload from the fields. id is left out, the cmdType key always gets 2 rather
     * than the field value, and orderId is added only when non-null. Returns null if any put
     * throws.
     */
    public JSONObject toJsonString() {
        JSONObject jj = new JSONObject();
        try {
            jj.put("lat", lat);
            jj.put("lng", lng);
            jj.put("userType", userType);
            jj.put("coordType", coordType);
            jj.put("bearing", bearing);
            jj.put("accuracy", accuracy);
            jj.put("networkType", networkType);
            jj.put("provider", provider);
            jj.put("cUpTime", cUpTime);
            jj.put("cmdType", 2);
            jj.put("platform", platform);
            jj.put("userType", userType);
            jj.put("userId", userId);
            if (orderId != null) {
                jj.put("orderId", orderId);
            }
            return jj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    // Frame: 4-byte big-endian length followed by the JSON body
    @Override
    public byte[] parse() {
        try {
            // Uses the platform default charset. A null from toJsonString makes this line throw,
            // and the catch then yields an empty array.
            byte[] body = toJsonString().toString().getBytes(Charset.defaultCharset());
            // A 50-byte body gives a 54-byte array that starts with the bytes 0, 0, 0, 50.
            ByteBuffer buffer = ByteBuffer.allocate(4 + body.length);
            buffer.order(ByteOrder.BIG_ENDIAN);
            buffer.putInt(body.length);
            buffer.put(body);
            return buffer.array();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }
}
