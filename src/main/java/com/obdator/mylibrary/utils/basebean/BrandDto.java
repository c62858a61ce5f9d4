/*
 * Serializable car brand entry: numeric id, logo string and display name.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

import lombok.Data;

@Data
public class BrandDto implements Serializable {
    private int brandId;
    private String logo;
    private String name;
}
