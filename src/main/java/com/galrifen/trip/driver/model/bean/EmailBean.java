/*
 * Name and email pair with Lombok-generated accessors.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Data
@Setter
@ToString
public class EmailBean {
    private String name;
    private String email;
}
