/*
 * Asset quote with code, symbol and price, each held as a String.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class GetAsset {

    private String Code;
    private String Symbol;
    private String Price;
}
