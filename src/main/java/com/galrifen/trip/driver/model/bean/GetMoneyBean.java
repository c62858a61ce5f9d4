/*
 * Lombok @Data class that declares no fields.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class GetMoneyBean {
}
