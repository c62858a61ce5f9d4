/*
 * Carries one driver's profile between layers as a serializable bean made of plain fields with
 * getters and setters. Most getters return the stored value unchanged, null included. getGender
 * and getOnDutyStatus never return null, so display code can use their results directly. getGender
 * also turns the stored code into a Chinese label instead of returning the code itself.
 */
package com.obdator.mylibrary.utils.db.bean.dto;

import java.io.Serializable;

/**
 * 司机信息传输封装类
 */

public class DriverInfoDto implements Serializable {
    private Integer cityId;//城市ID
    private String cityName;//城市名字
    private String driverNo;//司机id
    private String name;//司机名字
    private String phone;//司机手机号
    private String driverType;//司机分类：NET_CAR 网约车，RENT约租车
    private String entityName;//承运商名字
    private String gender;//性别
    private String idCard;//身份证号
    private  String lastLoginTime;//最后一次登录平台时间
    private String licenseCardNo;//	服务资格证编号
    private String onDutyStatus;//在线状态TIRED 疲劳驾驶  OFF_DUTY 收车   AT_WORK 出车 FREE 空闲
    private String plateNo;//车牌号
    private String registerTime;//注册日期
    private String status;//账号是否被禁用
    private Long transportId;//承运商ID

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public String getDriverType() {
        return driverType;
    }

    public String getEntityName() {
        return entityName;
    }

    /**
     * Maps the stored code to a label by exact, case-sensitive match: "MALE" gives 男, "FEMALE"
     * gives 女, and any other value, such as "male" or null, gives an empty string. A null field is
     * first overwritten with an empty string, so reading the gender changes state: after one call
     * the object holds "" where it held null, and a later null check on the field would no longer
     * match.
     */
    public String getGender() {
        if (gender==null) {
            gender="";
        }
        if (gender.equals("MALE")) {
            return "男";
        }else if (gender.equals("FEMALE")){
            return "女";
        }
        return "";

    }

    public String getIdCard() {
        return idCard;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLicenseCardNo() {
        return licenseCardNo;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns an empty string for null without writing to the field, unlike getGender. Any other
     * value passes through unchanged, including codes outside the four listed on the field.
     */
    public String getOnDutyStatus() {
        return onDutyStatus ==null ? "": onDutyStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getStatus() {
        return status;
    }

    public Long getTransportId() {
        return transportId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    /**
     * Stores the raw code as given; the translation into a label happens only on read, in
     * getGender.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLicenseCardNo(String licenseCardNo) {
        this.licenseCardNo = licenseCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnDutyStatus(String onDutyStatus) {
        this.onDutyStatus = onDutyStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransportId(Long transportId) {
        this.transportId = transportId;
    }
}
