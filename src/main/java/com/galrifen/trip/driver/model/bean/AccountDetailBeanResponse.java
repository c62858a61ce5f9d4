/*
 * Lombok data wrapper whose data field holds an AccountDetailBeanTemp payload.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class AccountDetailBeanResponse {
 
    private AccountDetailBeanTemp data;
}
