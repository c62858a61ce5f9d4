/*
 * Lombok data holder for one account entry; every field is a String.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class AccountDetailBean{
 
    private String amount;
    private String createTime;
    private String orderNo;
    private String type;
    private String status;
}
