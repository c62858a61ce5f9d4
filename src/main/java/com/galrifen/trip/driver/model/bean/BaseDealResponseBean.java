/*
 * Holds a request's status reply: numeric code, message text and status string, with Lombok
 * accessors.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
/*
    请求状态返回
 */
public class BaseDealResponseBean {
    private int code;
    private String message;
    private String status;
}
