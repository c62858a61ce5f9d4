/*
 * Holds a profile record as plain data: name and identity card, vehicle and plate details, licence
 * and insurance details, certificate numbers, review status and a list of credential entries.
 * Lombok's @Data generates the accessors, equals, hashCode and toString, and the class has no
 * logic of its own.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class ProfileBean {
    private String lastName;
    private String carBrand;
    /**
     * Several values come in pairs, a code such as carBrand beside a display name such as
     * carBrandName; nothing here keeps the two in step.
     */
    private String carBrandName;
    private String carColor;
    private String carColorName;
    private String carModel;
    private String carModelName;
    private String cityId;
    private int completeData;
    /**
     * Dates are held as primitive longs, so an unset date reads 0.
     */
    private long firstLicenseDate;
    private String firstName;
    private String groupId;
    private String groupName;
    private String idCard;
    private long idCardEndDate;
    private long idCardStartDate;
    private String identificationNum;
    private String insuranceAmount;
    private String insuranceCompanyName;
    private String insuranceNo;
    private String isOwner;
    private String joinWay;
    private long licenseEndDate;
    private long licenseStartDate;
    private String personal;
    private String plateColor;
    private String plateColorName;
    private String plateNumber;
    private String qualificationCertificateNo;
    private long registrationDate;
    /**
     * reviewedStatus is a primitive int, so an unset status reads 0.
     */
    private int reviewedStatus;
    private String reviewedStatusKey;
    private String transportCertificateNo;
    private String useNature;
    private List<LeagueCredentialsVOSBean> leagueCredentialsVOS;
}
