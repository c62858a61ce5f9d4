package com.obdator.mylibrary.utils.db.bean.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The driver as the login answer returns it: the driver info plus the session token.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DriverInfoTokenDto extends DriverInfoDto {
    private String token;
}
