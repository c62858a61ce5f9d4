/*
 * Car model record with id, model_name and brand_id; its constructor takes all three in declared
 * order.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class CarModelBean {
    private String id;
    private String model_name;
    private String brand_id;
}
