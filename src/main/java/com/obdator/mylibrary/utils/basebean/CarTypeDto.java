package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

import lombok.Data;

/**
 * A car model of a brand. brandName is filled in by the app from the chosen brand.
 */
@Data
public class CarTypeDto implements Serializable {
    private int id;
    private String name;
    private String brandName;
}
