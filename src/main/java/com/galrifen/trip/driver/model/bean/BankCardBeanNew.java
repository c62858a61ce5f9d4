/*
 * Serializable Lombok data holder for a bank card record keyed by id, carrying the card type as
 * both a number and a name.
 */
package com.galrifen.trip.driver.model.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class BankCardBeanNew implements Serializable {

  private String cardNo;
  private int cardType;
  private String cardTypeName;
  private String holderName;
  private String id;
  private String instCode;
  private String instName;

}
