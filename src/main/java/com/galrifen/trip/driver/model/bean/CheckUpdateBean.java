/*
 * Update-check payload with latest version, update mode, package link and change notes; Lombok
 * adds a builder and both constructors.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CheckUpdateBean {
    private String lastVersion;
    private int needUpdateVersion;  // 0 不需要  1 强制  2 可选升级
    private String apkUrl;
    private String updateContent;
}
