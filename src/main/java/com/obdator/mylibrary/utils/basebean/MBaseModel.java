package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

import lombok.Data;

/**
 * The envelope every API response carries: success says whether the call was carried out, and
 * code/message say why not (code is a string such as "0108001"). Responses with more fields at
 * the top level extend this class; the others come wrapped in MBaseData / MBaseDataList.
 */
@Data
public class MBaseModel implements Serializable {
    private Boolean success;
    private String code;
    private String message;
}
