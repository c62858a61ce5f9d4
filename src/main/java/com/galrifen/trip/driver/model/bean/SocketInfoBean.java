/*
 * Host and port used to open the socket connection.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * 生成socket连接所需要用到的ip和端口号
 */

@Data
public class SocketInfoBean {
    private String socketIp;
    private int socketPort;
}
