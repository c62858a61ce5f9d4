/*
 * Lombok holder of two doubles, lng and lat.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class HeatPointBean {
    double lng;
    double lat;
}
