/*
 * Response envelope carrying a single CurrentCountryBean in its data field.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * Description: 拿到当前国家
 */
@Data
public class CurrentCountryResponse extends BaseResponseBean {
        private CurrentCountryBean data;
}
