/*
 * Wraps the socket host and port under a single data field.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * socket连接信息 Response bean
 */
@Data
public class SocketInfoResponse {
    private SocketInfoBean data;
}
