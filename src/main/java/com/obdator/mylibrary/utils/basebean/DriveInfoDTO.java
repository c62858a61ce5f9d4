/*
 * Holds one driver's profile as a mutable bean. The outer class carries identity, licence, login,
 * audit and tenancy fields. Vehicle details and document image paths live in two nested static
 * classes, reached through getCarDetailDto and getDriverAttachVo. Every method is a plain getter
 * or setter over a private field, with no validation and no cross-field rules, so callers can fill
 * and read the object in any order. All three classes implement Serializable and none declares
 * serialVersionUID, so the JVM derives the version from the class shape, and adding or removing a
 * field stops older serialized forms from reading back.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every object field null and
 * every int field 0 until a setter runs. A brandId, cityId, tenantId or transportId of 0 therefore
 * looks the same whether it was set to 0 or never filled.
 */
public class DriveInfoDTO implements Serializable {

    /**
     * Stays null until setCarDetailDto is called, so code that reads vehicle fields through
     * getCarDetailDto must check for null first.
     */
    private CarDetailDtoDTO carDetailDto;
    /**
     * Stays null until setDriverAttachVo is called; the same null check applies before reading any
     * attachment path.
     */
    private DriverAttachVoDTO driverAttachVo;
    /**
     * Audit and status values are free-form strings, and nothing here limits them to a fixed set,
     * so comparisons must match the exact text the producer supplied.
     */
    private String auditStatus;
    private String auditType;
    private int brandId;
    private String brandName;
    /**
     * When serializing, the runtime list must itself be serializable, because the declared type
     * List does not guarantee it.
     */
    private List<String> businessTypes;
    /**
     * Declared as int here, while EstimateRequest.cityId is a String, so moving a city id between
     * them needs a conversion: 310 becomes "310" via String.valueOf, and the reverse needs
     * Integer.parseInt, which throws on non-numeric text.
     */
    private int cityId;
    private String cityName;
    private String driverNo;
    private String driverType;
    private String entityName;
    /**
     * Login, register and licence times and dates are kept as unparsed strings, so their format is
     * whatever the producer wrote, and date comparisons need parsing first.
     */
    private String firstLoginTime;
    private String gender;
    private String headUrl;
    private String idCard;
    private String lastLoginTime;
    private String licenseCardNo;
    private String licenseEndDate;
    private String licenseReceiveDate;
    private String licenseType;
    private String name;
    private String onDutyStatus;
    private String onlineLicenseNo;
    private String phone;
    /**
     * Separate from CarDetailDtoDTO.plateNo; setting one never updates the other, so the two can
     * disagree.
     */
    private String plateNo;
    private String registerTime;
    private String status;
    private int tenantId;
    /**
     * Also independent of CarDetailDtoDTO.transportId; each is read and written only through its
     * own accessors.
     */
    private int transportId;

    /**
     * Returns the same nested object this instance holds, so changes made to it are visible
     * through this DriveInfoDTO as well.
     */
    public CarDetailDtoDTO getCarDetailDto() {
        return carDetailDto;
    }

    /**
     * Replaces the whole nested object; passing null detaches the vehicle details, and later
     * getCarDetailDto calls return null.
     */
    public void setCarDetailDto(CarDetailDtoDTO carDetailDto) {
        this.carDetailDto = carDetailDto;
    }

    public DriverAttachVoDTO getDriverAttachVo() {
        return driverAttachVo;
    }

    public void setDriverAttachVo(DriverAttachVoDTO driverAttachVo) {
        this.driverAttachVo = driverAttachVo;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's contents.
     */
    public List<String> getBusinessTypes() {
        return businessTypes;
    }

    /**
     * Keeps the caller's list reference as given, so later edits to that list by the caller show
     * up here; null is stored without complaint.
     */
    public void setBusinessTypes(List<String> businessTypes) {
        this.businessTypes = businessTypes;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getFirstLoginTime() {
        return firstLoginTime;
    }

    public void setFirstLoginTime(String firstLoginTime) {
        this.firstLoginTime = firstLoginTime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLicenseCardNo() {
        return licenseCardNo;
    }

    public void setLicenseCardNo(String licenseCardNo) {
        this.licenseCardNo = licenseCardNo;
    }

    public String getLicenseEndDate() {
        return licenseEndDate;
    }

    public void setLicenseEndDate(String licenseEndDate) {
        this.licenseEndDate = licenseEndDate;
    }

    public String getLicenseReceiveDate() {
        return licenseReceiveDate;
    }

    public void setLicenseReceiveDate(String licenseReceiveDate) {
        this.licenseReceiveDate = licenseReceiveDate;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnDutyStatus() {
        return onDutyStatus;
    }

    public void setOnDutyStatus(String onDutyStatus) {
        this.onDutyStatus = onDutyStatus;
    }

    public String getOnlineLicenseNo() {
        return onlineLicenseNo;
    }

    public void setOnlineLicenseNo(String onlineLicenseNo) {
        this.onlineLicenseNo = onlineLicenseNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getTransportId() {
        return transportId;
    }

    public void setTransportId(int transportId) {
        this.transportId = transportId;
    }

    /**
     * Static nested, so it holds no reference to an enclosing DriveInfoDTO and can be built alone
     * with new DriveInfoDTO.CarDetailDtoDTO(). It must stay Serializable, because the outer class
     * serializes it through carDetailDto.
     */
    public static class CarDetailDtoDTO implements Serializable{
        /**
         * carId : 车辆ID
         * carPhoto : 车辆照片
         * frontPageDrivingLicense : 行驶证正页地址
         * onlineTransportNoPhoto : 网络运输证地址
         * plateNo : 车牌号
         * subPageDrivingLicense : 行驶证副页地址
         */

        private String brandName;
        private String carCityName;
        private String carColor;
        /**
         * Reads 0 until set, the same as an explicit 0.
         */
        private int carId;
        private String carOwner;
        private String carPhoto;
        private String carStatus;
        private String carTypeName;
        private String driverName;
        private String driverPhone;
        private String engineNo;
        /**
         * Stored as a plain string with no format check; the getter returns it unchanged.
         */
        private String frontPageDrivingLicense;
        private String onlineTransportNo;
        private String onlineTransportNoPhoto;
        private String plateNo;
        /**
         * An int that reads 0 when never set.
         */
        private int seatingCapacity;
        private String subPageDrivingLicense;
        /**
         * Independent of the outer DriveInfoDTO.transportId; keeping the two in step is up to the
         * caller.
         */
        private int transportId;
        private String transportName;
        private String vehicleIdentificationNo;
        private String vehicleLicenseNo;
        private String vehicleTransportType;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCarCityName() {
            return carCityName;
        }

        public void setCarCityName(String carCityName) {
            this.carCityName = carCityName;
        }

        public String getCarColor() {
            return carColor;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getCarOwner() {
            return carOwner;
        }

        public void setCarOwner(String carOwner) {
            this.carOwner = carOwner;
        }

        public String getCarPhoto() {
            return carPhoto;
        }

        public void setCarPhoto(String carPhoto) {
            this.carPhoto = carPhoto;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public void setEngineNo(String engineNo) {
            this.engineNo = engineNo;
        }

        public String getFrontPageDrivingLicense() {
            return frontPageDrivingLicense;
        }

        public void setFrontPageDrivingLicense(String frontPageDrivingLicense) {
            this.frontPageDrivingLicense = frontPageDrivingLicense;
        }

        public String getOnlineTransportNo() {
            return onlineTransportNo;
        }

        public void setOnlineTransportNo(String onlineTransportNo) {
            this.onlineTransportNo = onlineTransportNo;
        }

        public String getOnlineTransportNoPhoto() {
            return onlineTransportNoPhoto;
        }

        public void setOnlineTransportNoPhoto(String onlineTransportNoPhoto) {
            this.onlineTransportNoPhoto = onlineTransportNoPhoto;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public int getSeatingCapacity() {
            return seatingCapacity;
        }

        public void setSeatingCapacity(int seatingCapacity) {
            this.seatingCapacity = seatingCapacity;
        }

        public String getSubPageDrivingLicense() {
            return subPageDrivingLicense;
        }

        public void setSubPageDrivingLicense(String subPageDrivingLicense) {
            this.subPageDrivingLicense = subPageDrivingLicense;
        }

        public int getTransportId() {
            return transportId;
        }

        public void setTransportId(int transportId) {
            this.transportId = transportId;
        }

        public String getTransportName() {
            return transportName;
        }

        public void setTransportName(String transportName) {
            this.transportName = transportName;
        }

        public String getVehicleIdentificationNo() {
            return vehicleIdentificationNo;
        }

        public void setVehicleIdentificationNo(String vehicleIdentificationNo) {
            this.vehicleIdentificationNo = vehicleIdentificationNo;
        }

        public String getVehicleLicenseNo() {
            return vehicleLicenseNo;
        }

        public void setVehicleLicenseNo(String vehicleLicenseNo) {
            this.vehicleLicenseNo = vehicleLicenseNo;
        }

        public String getVehicleTransportType() {
            return vehicleTransportType;
        }

        public void setVehicleTransportType(String vehicleTransportType) {
            this.vehicleTransportType = vehicleTransportType;
        }
    }

    /**
     * Static nested holder for six document path strings, all null until set. Like
     * CarDetailDtoDTO, it must stay Serializable because the outer class serializes it through
     * driverAttachVo.
     */
    public static class DriverAttachVoDTO implements Serializable{
        /**
         * frontPageIdentityPath : 身份证正面照
         * frontPageLicensePath : 驾驶证正面照
         * holdIdentityPath : 手持身份证地址
         * onlineLicensePath : 网约车证件地址
         * subPageIdentityPath : 身份证反面照
         */

        private String frontPageIdentityPath;
        private String frontPageLicensePath;
        private String holdIdentityPath;
        private String onlineLicensePath;
        private String subPageIdentityPath;
        /**
         * Paired with frontPageLicensePath; the two are set separately, and either may be null on
         * its own.
         */
        private String subPageLicensePath;

        public String getFrontPageIdentityPath() {
            return frontPageIdentityPath;
        }

        public void setFrontPageIdentityPath(String frontPageIdentityPath) {
            this.frontPageIdentityPath = frontPageIdentityPath;
        }

        public String getFrontPageLicensePath() {
            return frontPageLicensePath;
        }

        public void setFrontPageLicensePath(String frontPageLicensePath) {
            this.frontPageLicensePath = frontPageLicensePath;
        }

        public String getHoldIdentityPath() {
            return holdIdentityPath;
        }

        public void setHoldIdentityPath(String holdIdentityPath) {
            this.holdIdentityPath = holdIdentityPath;
        }

        public String getOnlineLicensePath() {
            return onlineLicensePath;
        }

        public void setOnlineLicensePath(String onlineLicensePath) {
            this.onlineLicensePath = onlineLicensePath;
        }

        public String getSubPageIdentityPath() {
            return subPageIdentityPath;
        }

        public void setSubPageIdentityPath(String subPageIdentityPath) {
            this.subPageIdentityPath = subPageIdentityPath;
        }

        public String getSubPageLicensePath() {
            return subPageLicensePath;
        }

        /**
         * Stores the string as given with no check, like every setter in this file.
         */
        public void setSubPageLicensePath(String subPageLicensePath) {
            this.subPageLicensePath = subPageLicensePath;
        }
    }
}
