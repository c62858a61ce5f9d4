/*
 * Flight number with its detail list; Lombok supplies a builder, a no-argument constructor and an
 * all-arguments constructor.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class FlightResponse {

    private String flightNo;
    private List<FlightDetailBean> details;
}
