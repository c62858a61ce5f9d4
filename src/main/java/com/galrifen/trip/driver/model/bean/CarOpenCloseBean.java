/*
 * Holds broadcastContent; the field is package-private, but @Data still adds a public getter and
 * setter.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class CarOpenCloseBean {
    String broadcastContent;
}
