/*
 * Lombok data holder for a card's holder, payee address and city, birth date and issuing
 * institution; unlike the card beans, it is not Serializable.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class BankCardInfoBean {

  private String holderName;
  private String payeeAddr;
  private String payeeCity;
  private String birthDate;
  private String cardNo;
  private String instCode;
  private String instName;


}
