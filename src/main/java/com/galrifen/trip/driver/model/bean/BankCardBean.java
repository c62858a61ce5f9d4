/*
 * Serializable Lombok data holder for one bank card, with its holder, issuing institution, mobile
 * number and status.
 */
package com.galrifen.trip.driver.model.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class BankCardBean implements Serializable {

  private String cardNo;
  /**
   * Both int fields default to 0 when a source leaves them unset.
   */
  private int cardType;
  private String certNo;
  private String holderName;
  private String instName;
  private String mobileNo;
  private String createDate;
  private String signNo;
  private int status;


}
