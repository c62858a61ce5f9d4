/*
 * Holds two MQTT topic names for location pushes; Lombok adds a builder plus no-argument and
 * all-argument constructors.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MqttPushBean {
    private String locationTopic;
    private String orderLocationTopic;

}
