/*
 * Holds a list of Bank entries, with Lombok-generated accessors and equality.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class BankBean {


  private List<Bank> detail;



}
