/*
 * Response holder carrying a list of GetMoneyBean entries.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equals ignores inherited fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class GetMoneyResponse extends BaseResponseBean {
    private List<GetMoneyBean> data;
}
