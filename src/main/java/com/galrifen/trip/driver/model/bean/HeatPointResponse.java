/*
 * Response holder carrying a list of HeatPointBean as data.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality ignores inherited fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class HeatPointResponse extends BaseResponseBean {
    private List<HeatPointBean> data;
}
