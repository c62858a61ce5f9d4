package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

import lombok.Data;

/**
 * One choice of a report or appeal reason: the code sent back and the text shown.
 */
@Data
public class ReportCombo implements Serializable {
    private String code;
    private String msg;
}
