/*
 * Bank-card info reply: the inherited code and msg plus a BankCardInfoBean payload in data.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class BinkCardInfoResponse extends BaseResponseBean {
    private BankCardInfoBean data;
}
