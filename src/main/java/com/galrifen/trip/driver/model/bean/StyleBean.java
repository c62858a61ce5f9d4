/*
 * Vehicle-type group with id and name; outside this package it is built through the builder, since
 * the all-args constructor is package-private.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * 车型组
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class StyleBean {
    private int groupId;
    private String name;
}
