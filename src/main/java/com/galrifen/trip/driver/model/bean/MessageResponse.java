/*
 * Wraps a list of MessageBean entries under data, without extending BaseResponseBean.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class MessageResponse {

    private List<MessageBean> data;

    public MessageResponse() {
    }
}
