/*
 * Lombok-generated data holder pairing a float settlement price with broadcast text for arrival.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class ArriveDestinationBean {

  private float settlementPrice;

  private String broadcastContent;
}
