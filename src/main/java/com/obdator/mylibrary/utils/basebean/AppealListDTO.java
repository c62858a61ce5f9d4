/*
 * Holds one appeal's status together with the disposal record it targets, as Lombok bean
 * properties.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppealListDTO implements Serializable {
    private String disposeResult;
    private String disposeType;
    private String disposeNo;
    private String appealStatus;
    private String appealNo;
    private String disposeCause;
    /**
     * Primitive, so an unset time reads as 0.
     */
    private long disposeTime;

    /**
     * Replaces Lombok's getter so callers get "" instead of null.
     */
    public String getDisposeCause(){
        return this.disposeCause==null?"":disposeCause;
    }
}
