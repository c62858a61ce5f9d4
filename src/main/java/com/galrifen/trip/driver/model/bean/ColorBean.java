/*
 * Color option that pairs a string id with a color name; @Data generates the accessors.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class ColorBean {

    private String id;
    private String colorName;
}
