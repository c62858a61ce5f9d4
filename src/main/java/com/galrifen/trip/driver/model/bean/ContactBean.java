/*
 * Contact record holding a name and a phone number, both plain strings.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class ContactBean {

    private String name;
    private String phone;
}
