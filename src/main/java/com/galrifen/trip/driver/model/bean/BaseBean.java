/*
 * Generic envelope pairing an int code and a message with a typed data payload.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class BaseBean<T> {

  private int code;
  private String msg;
  private T data;


}
