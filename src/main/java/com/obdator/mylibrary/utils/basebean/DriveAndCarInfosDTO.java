/*
 * Holds one driver record together with three nested serializable groups: vehicle details,
 * insurance details and driver documents. Callers fill it through setters and read it through
 * getters, and it has no logic beyond storing values. Some getters never return null: several text
 * getters turn null into an empty string, the insurance getter substitutes a fresh empty object,
 * and the insurance amount falls back to zero. All other getters return the stored value or
 * reference unchanged, so null can reach callers there. No state is shared between instances, and
 * no call order is required.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Null handling differs from field to field, so check each getter before relying on a non-null
 * result. For Java serialization of this object to succeed, every nested object and the
 * business-type list must also be serializable.
 */
public class DriveAndCarInfosDTO implements Serializable {

    /**
     * Returned as stored, so it is null until setCarDetailDto is called, unlike the insurance
     * field below.
     */
    private CarDetailDtoDTO carDetailDto;

    /**
     * When this is null, the getter hands out a new empty object on every call and does not store
     * it. So getCarInsuranceInfoDto().setNo("x") on an unset field changes a throwaway copy, and a
     * later get still shows no number. Call setCarInsuranceInfoDto first if values must stick.
     */
    private CarInsuranceInfoDtoDTO carInsuranceInfoDto;

    /**
     * Returned as stored, so it may be null; guard before calling into it.
     */
    private DriverAttachVoDTO driverAttachVo;
    private String auditStatus;
    private String birthday;
    /**
     * Boxed Integer that stays null until set; assigning getBrandId() to an int when unset throws
     * NullPointerException.
     */
    private Integer brandId;
    private String driverNo;
    private String driverType;
    private String entityName;
    private String firstLoginTime;
    private String gender;
    private String headUrl;
    private String idCard;
    private String lastLoginTime;
    private String licenseCardNo;
    private String licenseType;
    private String name;
    private String onDutyStatus;
    private String plateNo;
    private String registerTime;
    private String status;
    /**
     * Boxed Long ids that start as null; unboxing them before they are set throws
     * NullPointerException.
     */
    private Long tenantId;
    private Long transportId;

    private String cityName;
    private Integer cityId;

    /**
     * The list is kept by reference, not copied. Changes the caller makes after setBusinessTypes,
     * or to the list returned by the getter, show up in this object. It is null until set.
     */
    private List<String> businessTypes;
    private String auditType;
    /**
     * Kept as plain strings with no parsing, unlike the Long time values in the nested
     * driver-document class.
     */
    private String licenseReceiveDate;
    private String licenseEndDate;
    private String onlineLicenseNo;

    private String brandName;
    private String phone;

    /**
     * Turns null into "", so callers can call equals or isEmpty without a null check. As a result,
     * an unset status and an empty status look the same.
     */
    public String getAuditStatus() {
        return auditStatus == null ? "" : auditStatus;
    }


    /**
     * 审核类型
     */
    public String getAuditType() {
        // Same null-to-empty rule as the audit status; the stored field itself can still be null.
        return auditType == null ? "" : auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getBirthday() {
        return birthday;
    }

    public Integer getBrandId() {
        return brandId;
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

    public String getFirstLoginTime() {
        return firstLoginTime;
    }

    /**
     * A null gender reads as "", so an unset gender matches an empty-string check.
     */
    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getHeadUrl() {
        return headUrl;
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

    public String getLicenseType() {
        return licenseType;
    }

    public String getName() {
        return name;
    }

    /**
     * Null becomes "", so a status comparison never throws on an unset value.
     */
    public String getOnDutyStatus() {
        return onDutyStatus == null ? "" : onDutyStatus;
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

    public Long getTenantId() {
        return tenantId;
    }

    public Long getTransportId() {
        return transportId;
    }

    /**
     * Storing null here is allowed; the getter still reports "".
     */
    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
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

    public void setFirstLoginTime(String firstLoginTime) {
        this.firstLoginTime = firstLoginTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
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

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnDutyStatus(String onDutyStatus) {
        this.onDutyStatus = onDutyStatus;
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

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setTransportId(Long transportId) {
        this.transportId = transportId;
    }

    /**
     * Null becomes ""; the city id getter below does not do the same and can return null.
     */
    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public List<String> getBusinessTypes() {
        return businessTypes;
    }

    public void setBusinessTypes(List<String> businessTypes) {
        this.businessTypes = businessTypes;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CarDetailDtoDTO getCarDetailDto() {
        return carDetailDto;
    }

    public void setCarDetailDto(CarDetailDtoDTO carDetailDto) {
        this.carDetailDto = carDetailDto;
    }

    /**
     * Because the fallback object is created fresh on each call, two calls on an unset field
     * return different instances. Its amount getter then reports zero and its policy-number getter
     * reports "".
     */
    public CarInsuranceInfoDtoDTO getCarInsuranceInfoDto() {
        return carInsuranceInfoDto == null ? new CarInsuranceInfoDtoDTO() : carInsuranceInfoDto;
    }

    /**
     * Passing null here brings back the fresh-default behaviour of the getter.
     */
    public void setCarInsuranceInfoDto(CarInsuranceInfoDtoDTO carInsuranceInfoDto) {
        this.carInsuranceInfoDto = carInsuranceInfoDto;
    }

    public DriverAttachVoDTO getDriverAttachVo() {
        return driverAttachVo;
    }

    public void setDriverAttachVo(DriverAttachVoDTO driverAttachVo) {
        this.driverAttachVo = driverAttachVo;
    }

    public String getLicenseReceiveDate() {
        return licenseReceiveDate;
    }

    public void setLicenseReceiveDate(String licenseReceiveDate) {
        this.licenseReceiveDate = licenseReceiveDate;
    }

    public String getLicenseEndDate() {
        return licenseEndDate;
    }

    public void setLicenseEndDate(String licenseEndDate) {
        this.licenseEndDate = licenseEndDate;
    }

    /**
     * Returns null when unset, while the field of the same name in the driver-document class maps
     * null to "". The two values are separate, and setting one does not update the other.
     */
    public String getOnlineLicenseNo() {
        return onlineLicenseNo;
    }

    public void setOnlineLicenseNo(String onlineLicenseNo) {
        this.onlineLicenseNo = onlineLicenseNo;
    }

    /**
     * Vehicle details nested in the driver record. Fields are declared both before and among the
     * accessors; Java allows a method to use a field declared further down, so this order has no
     * effect. Most getters return values unchanged; only the online transport organisation and
     * number map null to "".
     */
    public static class CarDetailDtoDTO implements Serializable {
        private String brandName;
        private String carColor;
        private Long carId;
        private Long carModelId;
        private String carStatus;
        private String onlineTransportNoPhoto;
        private String onlineTransportOrg;
        private String onlineTransportNo;
        private String plateNo;
        /**
         * Boxed Long time values with no range check; they stay null until set.
         */
        private Long onlineTransportEndDate;
        private Long onlineTransportStartDate;
        private String carCityName;
        private String carTypeName;
        /**
         * Boxed Integer; unboxing an unset capacity throws NullPointerException.
         */
        private Integer seatingCapacity;
        private String carOwner;
        private String driverName;
        private String driverPhone;
        private Long transportId;
        private Long registerDate;
        private String transportName;

        public String getVehicleLicenseNo() {
            return vehicleLicenseNo;
        }

        public void setVehicleLicenseNo(String vehicleLicenseNo) {
            this.vehicleLicenseNo = vehicleLicenseNo;
        }

        /**
         * Declared after its accessors, which Java allows for fields used inside methods.
         */
        private String  vehicleLicenseNo;

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * Independent of vehicleIdentificationNo further down; setting one leaves the other
         * unchanged.
         */
        private String  vin;

        public String getBrandName() {
            return brandName;
        }

        public String getCarColor() {
            return carColor;
        }

        public Long getCarId() {
            return carId;
        }

        public Long getCarModelId() {
            return carModelId;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public String getOnlineTransportNoPhoto() {
            return onlineTransportNoPhoto;
        }

        public String getOnlineTransportOrg() {
            // Null becomes "", so callers can show or compare it directly.
            return onlineTransportOrg == null ? "" : onlineTransportOrg;
        }

        public String getOnlineTransportNo() {
            // Same null-to-empty rule as the organisation getter above.
            return onlineTransportNo == null ? "" : onlineTransportNo;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public Long getOnlineTransportEndDate() {
            return onlineTransportEndDate;
        }

        public Long getOnlineTransportStartDate() {
            return onlineTransportStartDate;
        }

        public String getCarCityName() {
            return carCityName;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public Integer getSeatingCapacity() {
            return seatingCapacity;
        }

        public String getCarOwner() {
            return carOwner;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public Long getTransportId() {
            return transportId;
        }

        public Long getRegisterDate() {
            return registerDate;
        }

        public String getTransportName() {
            return transportName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public void setCarId(Long carId) {
            this.carId = carId;
        }

        public void setCarModelId(Long carModelId) {
            this.carModelId = carModelId;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public void setOnlineTransportNoPhoto(String onlineTransportNoPhoto) {
            this.onlineTransportNoPhoto = onlineTransportNoPhoto;
        }

        public void setOnlineTransportOrg(String onlineTransportOrg) {
            this.onlineTransportOrg = onlineTransportOrg;
        }

        public void setOnlineTransportNo(String onlineTransportNo) {
            this.onlineTransportNo = onlineTransportNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public void setOnlineTransportEndDate(Long onlineTransportEndDate) {
            this.onlineTransportEndDate = onlineTransportEndDate;
        }

        public void setOnlineTransportStartDate(Long onlineTransportStartDate) {
            this.onlineTransportStartDate = onlineTransportStartDate;
        }

        public void setCarCityName(String carCityName) {
            this.carCityName = carCityName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public void setSeatingCapacity(Integer seatingCapacity) {
            this.seatingCapacity = seatingCapacity;
        }

        public void setCarOwner(String carOwner) {
            this.carOwner = carOwner;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public void setTransportId(Long transportId) {
            this.transportId = transportId;
        }

        public void setRegisterDate(Long registerDate) {
            this.registerDate = registerDate;
        }

        public void setTransportName(String transportName) {
            this.transportName = transportName;
        }

        /**
         * Returned and stored unchanged; no format is enforced.
         */
        private String carPhoto;

        public String getPowerType() {
            return powerType;
        }

        public void setPowerType(String powerType) {
            this.powerType = powerType;
        }

        private String powerType;
        public String getEngineNo() {
            return engineNo;
        }

        public void setEngineNo(String engineNo) {
            this.engineNo = engineNo;
        }

        private String engineNo;
        public String getCarPhoto() {
            return carPhoto;
        }

        public void setCarPhoto(String carPhoto) {
            this.carPhoto = carPhoto;
        }
        public String getVehicleIdentificationNo() {
            return vehicleIdentificationNo;
        }

        public void setVehicleIdentificationNo(String vehicleIdentificationNo) {
            this.vehicleIdentificationNo = vehicleIdentificationNo;
        }

        /**
         * A separate field from vin above; nothing keeps the two in step.
         */
        private String vehicleIdentificationNo;

        /**
         * Stored and returned as given; no validation is done.
         */
        private String frontPageDrivingLicense;
        private String subPageDrivingLicense;

        public String getVehicleTransportType() {
            return vehicleTransportType;
        }

        public void setVehicleTransportType(String vehicleTransportType) {
            this.vehicleTransportType = vehicleTransportType;
        }

        /**
         * Free-form text with no allowed values enforced here.
         */
        private String vehicleTransportType;

        public String getFrontPageDrivingLicense() {
            return frontPageDrivingLicense;
        }

        public void setFrontPageDrivingLicense(String frontPageDrivingLicense) {
            this.frontPageDrivingLicense = frontPageDrivingLicense;
        }

        public String getSubPageDrivingLicense() {
            return subPageDrivingLicense;
        }

        public void setSubPageDrivingLicense(String subPageDrivingLicense) {
            this.subPageDrivingLicense = subPageDrivingLicense;
        }

        public String getNatureOfUse() {
            return natureOfUse;
        }

        public void setNatureOfUse(String natureOfUse) {
            this.natureOfUse = natureOfUse;
        }

        /**
         * Returned as stored, so it is null until set.
         */
        private String natureOfUse;
    }

    /**
     * Insurance details for the driver record. The outer getter may return a new empty instance of
     * this class, so reading defaults from it works, but writes to such an instance are not kept.
     */
    public static class CarInsuranceInfoDtoDTO implements Serializable {

        private Long carId;
        private String no;
        private String path;
        private String thirdInsuranceNo;

        /**
         * Returns a new zero BigDecimal when the field is null. That zero has scale 0, so new
         * BigDecimal("0.00").equals(getThirdInsuranceAmount()) is false while compareTo gives 0.
         * Use compareTo to test for zero.
         */
        public BigDecimal getThirdInsuranceAmount() {
            return thirdInsuranceAmount == null ? new BigDecimal(0) : thirdInsuranceAmount;
        }

        /**
         * Null is accepted and then hidden by the getter's zero fallback.
         */
        public void setThirdInsuranceAmount(BigDecimal thirdInsuranceAmount) {
            this.thirdInsuranceAmount = thirdInsuranceAmount;
        }

        /**
         * Starts at zero, so the getter's fallback only applies after an explicit
         * setThirdInsuranceAmount(null) or when the value is restored as null.
         */
        private BigDecimal thirdInsuranceAmount = new BigDecimal(0);

        public Long getCarId() {
            return carId;
        }

        public void setCarId(Long carId) {
            this.carId = carId;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Null becomes "", so the number can be shown or compared without a check.
         */
        public String getThirdInsuranceNo() {
            return thirdInsuranceNo == null ? "" : thirdInsuranceNo;
        }

        public void setThirdInsuranceNo(String thirdInsuranceNo) {
            this.thirdInsuranceNo = thirdInsuranceNo;
        }


    }

    /**
     * Driver document data: identity and licence image paths plus validity time values. Only the
     * online licence organisation and number getters map null to ""; every other getter returns
     * the stored value, which can be null.
     */
    public static class DriverAttachVoDTO implements Serializable {

        /**
         * Separate from the outer driverNo; the two are not kept in sync.
         */
        private String driverNo;
        private String licenseNo;
        private String frontPageIdentityPath;
        private String subPageIdentityPath;
        /**
         * Two sets of begin and end values are stored separately, and nothing checks that begin
         * comes before end.
         */
        private Long licenseBeginTermOfValidity;
        private Long licenseEndTermOfValidity;
        private String frontPageLicensePath;
        private String subPageLicensePath;
        private Long beginTermOfValidity;
        private Long endTermOfValidity;
        private String onlineLicenseOrg;
        private String holdIdentityPath;
        /**
         * Boxed Long that stays null until set.
         */
        private Long licensePublishDate;

        /**
         * Its getter maps null to "", unlike the outer onlineLicenseNo getter, so the same missing
         * number reads as "" here and as null on the outer object.
         */
        private String onlineLicenseNo;
        private String onlineLicensePath;
        private Long onlineLicenseStartDate;
        private Long onlineLicenseEndDate;
        /**
         * Kept as Long, while the outer licenseReceiveDate is a String; no conversion happens
         * between them.
         */
        private Long onlineLicenseReceiveDate;

        public String getDriverNo() {
            return driverNo;
        }

        public void setDriverNo(String driverNo) {
            this.driverNo = driverNo;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }


        public String getFrontPageIdentityPath() {
            return frontPageIdentityPath;
        }

        public void setFrontPageIdentityPath(String frontPageIdentityPath) {
            this.frontPageIdentityPath = frontPageIdentityPath;
        }

        public String getSubPageIdentityPath() {
            return subPageIdentityPath;
        }

        public void setSubPageIdentityPath(String subPageIdentityPath) {
            this.subPageIdentityPath = subPageIdentityPath;
        }

        public Long getLicenseBeginTermOfValidity() {
            return licenseBeginTermOfValidity;
        }

        public void setLicenseBeginTermOfValidity(Long licenseBeginTermOfValidity) {
            this.licenseBeginTermOfValidity = licenseBeginTermOfValidity;
        }

        public Long getLicenseEndTermOfValidity() {
            return licenseEndTermOfValidity;
        }

        public void setLicenseEndTermOfValidity(Long licenseEndTermOfValidity) {
            this.licenseEndTermOfValidity = licenseEndTermOfValidity;
        }

        public String getFrontPageLicensePath() {
            return frontPageLicensePath;
        }

        public void setFrontPageLicensePath(String frontPageLicensePath) {
            this.frontPageLicensePath = frontPageLicensePath;
        }

        public String getSubPageLicensePath() {
            return subPageLicensePath;
        }

        public void setSubPageLicensePath(String subPageLicensePath) {
            this.subPageLicensePath = subPageLicensePath;
        }

        public Long getBeginTermOfValidity() {
            return beginTermOfValidity;
        }

        public void setBeginTermOfValidity(Long beginTermOfValidity) {
            this.beginTermOfValidity = beginTermOfValidity;
        }

        public Long getEndTermOfValidity() {
            return endTermOfValidity;
        }

        public void setEndTermOfValidity(Long endTermOfValidity) {
            this.endTermOfValidity = endTermOfValidity;
        }

        /**
         * Null becomes "" so the issuing organisation can be shown without a check.
         */
        public String getOnlineLicenseOrg() {
            return onlineLicenseOrg == null ? "" : onlineLicenseOrg;
        }

        public void setOnlineLicenseOrg(String onlineLicenseOrg) {
            this.onlineLicenseOrg = onlineLicenseOrg;
        }


        public String getHoldIdentityPath() {
            return holdIdentityPath;
        }

        public void setHoldIdentityPath(String holdIdentityPath) {
            this.holdIdentityPath = holdIdentityPath;
        }

        public Long getLicensePublishDate() {
            return licensePublishDate;
        }

        public void setLicensePublishDate(Long licensePublishDate) {
            this.licensePublishDate = licensePublishDate;
        }

        /**
         * Null becomes ""; the stored field can still be null.
         */
        public String getOnlineLicenseNo() {
            return onlineLicenseNo == null ? "" : onlineLicenseNo;
        }

        public void setOnlineLicenseNo(String onlineLicenseNo) {
            this.onlineLicenseNo = onlineLicenseNo;
        }

        public String getOnlineLicensePath() {
            return onlineLicensePath;
        }

        public void setOnlineLicensePath(String onlineLicensePath) {
            this.onlineLicensePath = onlineLicensePath;
        }

        public Long getOnlineLicenseStartDate() {
            return onlineLicenseStartDate;
        }

        public void setOnlineLicenseStartDate(Long onlineLicenseStartDate) {
            this.onlineLicenseStartDate = onlineLicenseStartDate;
        }

        public Long getOnlineLicenseEndDate() {
            return onlineLicenseEndDate;
        }

        public void setOnlineLicenseEndDate(Long onlineLicenseEndDate) {
            this.onlineLicenseEndDate = onlineLicenseEndDate;
        }

        public Long getOnlineLicenseReceiveDate() {
            return onlineLicenseReceiveDate;
        }

        public void setOnlineLicenseReceiveDate(Long onlineLicenseReceiveDate) {
            this.onlineLicenseReceiveDate = onlineLicenseReceiveDate;
        }
    }

}
