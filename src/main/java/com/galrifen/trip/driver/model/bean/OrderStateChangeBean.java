/*
 * Status code plus broadcast text, built through the builder or either constructor.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class OrderStateChangeBean {

    int status;
    String broadcastContent;

}
