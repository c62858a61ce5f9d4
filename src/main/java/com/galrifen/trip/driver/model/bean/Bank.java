/*
 * Plain Lombok data holder for one bank's name and code.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class Bank {

  private String bankName;
  private String bankCode;



}
