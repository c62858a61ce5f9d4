package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

import lombok.Data;

/**
 * A city where the service is open.
 */
@Data
public class CityDto implements Serializable {
    private int id;
    private String name;
}
