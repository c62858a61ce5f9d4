/*
 * Bundles a client id, username, password and server URL with an MqttPushBean and an
 * MqttSubscribeBean, alongside the fields inherited from BaseResponseBean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Setter
@Data
@ToString
public class DriverRequestCon extends BaseResponseBean {
    private String clientId;
    private String username;
    private String password;
    private String serverUrl;
    private MqttPushBean push;
    private MqttSubscribeBean subscribe;
}
