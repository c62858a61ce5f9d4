/*
 * Parses the driver service type reply: shared BaseResponseBean fields plus a ModeBean in data.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

/**
 * 司机服务类型解析类
 */
@Data
public class ModeResponse extends BaseResponseBean {

    private ModeBean data;
}
