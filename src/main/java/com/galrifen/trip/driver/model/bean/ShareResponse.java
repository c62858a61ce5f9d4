/*
 * Share response whose content arrives as a single string in data.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * 分享内容响应bean
 */
@Data
public class ShareResponse extends BaseResponseBean {

    private String data;
}
