/*
 * Response wrapper with an EmailBean as its data payload.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Setter
@Data
@ToString
public class EmailResponse extends BaseResponseBean {
    private EmailBean data;
}
