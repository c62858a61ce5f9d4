/*
 * Base reply with a numeric code and msg; the response classes below extend it to add a data
 * payload.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class BaseResponseBean {
    private int code;
    private String msg;
}
