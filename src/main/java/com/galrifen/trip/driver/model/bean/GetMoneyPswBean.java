/*
 * Holds the number of remaining tries as an int.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class GetMoneyPswBean {

    private int remainTryCnt;
}
