/*
 * Carries one appeal's type, reference number, text and image path list as Lombok-generated bean
 * properties.
 */
package com.obdator.mylibrary.utils.basebean;

import java.util.List;

import lombok.Data;

@Data
public class AppealInfoDTO {
    // "appealType":"申诉类型",
    // "appealNo":"申诉编号/处置单号/派单号",
    // "appealContent":"申诉内容",
    // "appealImagesPath":"申诉图片"
    private String appealContent;
    /**
     * One string per image; no getter default, so this may be null.
     */
    private List<String> appealImagesPath;
    private String appealNo;
    private String appealType;
}
