package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * App settings the server hands out after login: the hotline numbers and the order flows a driver
 * can filter by. Serializable because AppPrefs stores it.
 */
@Data
public class AppConfig implements Serializable {
    private String hotlineService;
    private String hotlineSafe;
    private List<FlowsDTO> flows;

    @Data
    public static class FlowsDTO implements Serializable {
        private String id;
        private String name;
    }
}
