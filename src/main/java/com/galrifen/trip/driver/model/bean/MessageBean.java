/*
 * Holds one message entry with its title, content, type, record id, creation time and message
 * type; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class MessageBean {
    /**
     * type : 1
     * createTime : 2019-02-26 15:42:06
     * messageType : 1
     */

    private String title;
    private String content;
    private int type;
    private int recordId;
    private String createTime;
    private int messageType;

    public MessageBean() {
    }
}
