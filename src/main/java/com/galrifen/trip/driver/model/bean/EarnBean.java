/*
 * Serializable symbol and value pair, both kept as strings; Lombok adds a builder, so
 * EarnBean.builder().symbol(s).value(v).build() fills both fields.
 */
package com.galrifen.trip.driver.model.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class EarnBean implements Serializable {
    private String symbol;
    private String value;
}
