/*
 * Wraps the test-order status snapshot under a single data field.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class TestOrderResponse {
    private TestOrderBean data;
}
