/*
 * Holds one package-private int data, zero until set, without extending BaseResponseBean.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@Getter
@Setter
public class OrderJudgeResponse {

    int data;


}
