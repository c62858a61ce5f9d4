/*
 * Holds three MQTT topic names; Lombok generates a builder, both constructors, accessors, equals,
 * hashCode and toString.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Data
public class MqttSubscribeBean {

    //订单主题
    private String orderTopic;
    //算力主题
    private String computingPowerTopic;
    //综合主题
    private String generalTopic;


}
