/*
 * Car brand record whose all-fields constructor takes id, brand_name and capital in that order.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class CarBrandBean {
    private String id;
    private String brand_name;
    private String capital;

    @Override
    public String toString() {
        return "CarBrandBean{" +
                "id='" + id + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", capital='" + capital + '\'' +
                '}';
    }
}
