/*
 * Selectable support-group option holding a checked flag, type id, title, and close/open strings.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class SupportGroupBean {

    boolean checked;
    String typeId;
    String title;
    String close;
    String open;


}
