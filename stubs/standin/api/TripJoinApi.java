// Part of the API stand-in (see ApiStandIn and TripApi): the other version's driver join. Its
// document photos are uploaded one by one (upload/credential) and kept, as JoinApi keeps the running
// version's, in the driver's JoinApi.Submission (served back at files/...); the answer carries the
// photo's key and URL and what the document recognition read from it (JoinApi.imageText: the
// document's printed labels, dates as epoch millis). The form (league/apply, or league/update for a
// change) is checked, kept in the same Submission (personal and car fields, each photo's key under
// its upload type; its car group in TripHomeApi.State), copied into the driver's info (what
// driver/info shows) and put to review: the audit goes to AUDITING (type DATA for a driver already
// approved). profile answers the kept form with its photos and their review, read from the audit
// (REJECTED: each photo failed for its context), and the plate colour's name.
// car/colors answers the car colours of the data file (JoinApi.State.colors).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obdator.mylibrary.utils.basebean.BrandDto;
import com.obdator.mylibrary.utils.basebean.CarTypeDto;
import com.obdator.mylibrary.utils.basebean.CityDto;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import standin.api.ApiStandIn.Call;
import standin.api.ApiStandIn.Driver;
import standin.api.JoinApi.Submission;

public class TripJoinApi {

    /**
     * The documents: upload type, credentialsId, whether it belongs to the personal data, and what
     * the recognition reads from it (printed label, answer key; a label with two keys is a range of
     * dates). Keys ending in "Date" are answered as epoch millis.
     */
    private static final Object[][] DOCUMENTS = {
            {"idCardFrontUrl", 5, true, new String[][]{{"姓名", "lastName"}, {"性别", "gender"}, {"出生", "birth"}, {"公民身份号码", "cardNo"}}},
            {"idCardBackUrl", 8, true, new String[][]{{"有效期限", "startDate", "endDate"}}},
            {"personIdCardUrl", 13, true, new String[][]{}},
            {"driverLicenseUrl", 1, true, new String[][]{{"初次领证日期", "driverLicenseFirstDate"},
                    {"有效期限", "driverLicenseStartDate", "driverLicenseEndDate"}}},
            {"vehicleTravelLicenseFrontUrl", 9, false, new String[][]{{"号牌号码", "plateNum"}, {"车辆类型", "vehicleType"},
                    {"所有人", "owner"}, {"使用性质", "useCharacter"}, {"品牌型号", "model"}, {"车辆识别代号", "vin"},
                    {"注册日期", "registerDate"}, {"发证日期", "issueDate"}}},
            {"vehicleTravelLicenseBackUrl", 10, false, new String[][]{}},
            {"driverCarUrl", 7, false, new String[][]{}},
            {"carUrl", 2, false, new String[][]{{"注册日期", "registerDate"}, {"发证日期", "issueDate"}}},
            {"driverQualificationUrl", 11, true, new String[][]{}},
            {"driverTransportUrl", 12, false, new String[][]{}},
            {"driverInsuranceUrl", 4, false, new String[][]{}}};
    /** What the form must hold, in the order the app asks for it: a document's upload type or a field, and the message. */
    private static final String[][] REQUIRED = {
            {"idCardFrontUrl", "请拍摄身份证正面"}, {"idCardBackUrl", "请拍摄身份证反面信息"}, {"personIdCardUrl", "请拍摄手持身份证信息"},
            {"lastName", "请补全身份证信息"}, {"cardNo", "请补全身份证信息"}, {"idCardStartDate", "请补全身份证信息"},
            {"idCardEndDate", "请补全身份证信息"}, {"driverLicenseUrl", "请拍摄驾驶证信息"}, {"firstLicenseDate", "请补全驾驶证信息"},
            {"licenseStartDate", "请补全驾驶证信息"}, {"licenseEndDate", "请补全驾驶证信息"},
            {"vehicleTravelLicenseFrontUrl", "请拍摄行驶证正面"}, {"vehicleTravelLicenseBackUrl", "请拍摄行驶证副本"},
            {"plateNumber", "请补全行驶证信息"}, {"personal", "请补全行驶证信息"}, {"identificationNum", "请补全行驶证信息"},
            {"registrationDate", "请补全行驶证信息"}, {"useNature", "请补全行驶证信息"}, {"carModel", "请补全行驶证信息"},
            {"carColor", "请补全行驶证信息"}, {"plateColor", "请补全行驶证信息"},
            {"driverCarUrl", "请拍摄人车合影"}, {"carUrl", "请拍摄车尾右后方"}, {"cityId", "请选择城市"}};
    /** The form's fields that belong to the personal data; the others are the car's. */
    private static final List<String> PERSONAL = java.util.Arrays.asList("cityId", "groupId", "joinWay", "lastName",
            "cardNo", "idCardStartDate", "idCardEndDate", "firstLicenseDate", "licenseStartDate", "licenseEndDate",
            "qualificationCertificateNo");
    /** The plate colours the form picks from (CarColorSelectActivity), by id. */
    static final Map<String, String> PLATE_COLORS = new LinkedHashMap<>();

    static {
        String[] names = {"蓝色", "绿色", "白色", "黑色", "黄色"};
        for (int i = 0; i < names.length; i++) {
            PLATE_COLORS.put(String.valueOf(i + 1), names[i]);
        }
    }

    private static final String[] DATES = {"idCardStartDate", "idCardEndDate", "firstLicenseDate", "licenseStartDate",
            "licenseEndDate", "registrationDate"};

    public static void install(ApiStandIn api) {
        JoinApi.State join = api.part(JoinApi.State.class);

        TripApi.route(api, "upload/credential", call -> upload(api, join, call));
        TripApi.route(api, "league/apply", call -> submit(api, join, call));
        TripApi.route(api, "league/update", call -> submit(api, join, call));
        TripApi.route(api, "profile", call -> profile(api, join, call));
        TripApi.route(api, "car/colors", call -> {
            List<Map<String, Object>> colors = new ArrayList<>();
            join.colors.forEach((id, name) -> colors.add(entry("id", id, "colorName", name)));
            return entry("carColors", colors, null, null);
        });
    }

    /** The document of this upload type or credentialsId; null for none. */
    private static Object[] document(Object typeOrId) {
        for (Object[] document : DOCUMENTS) {
            if (document[0].equals(typeOrId) || document[1].equals(typeOrId)) {
                return document;
            }
        }
        return null;
    }

    private static Object upload(ApiStandIn api, JoinApi.State join, Call call) {
        Driver driver = TripApi.driver(call);
        Object[] document = document(call.str("type"));
        if (document == null) {
            throw new TripApi.TripError(TripApi.BAD_REQUEST, "证件类型不正确");
        }
        byte[] photo = call.files.get("file");
        if (photo == null || photo.length == 0) {
            throw new TripApi.TripError(TripApi.BAD_REQUEST, "请上传图片");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (driver) {
            Submission submission = join.submissions.computeIfAbsent(call.token, token -> new Submission());
            String key = JoinApi.keepPhoto(api, driver, submission, (String) document[0], photo);
            answer.put("photoKey", key);
            answer.put("photoURL", api.baseUrl() + key);
        }
        Map<String, String> printed = JoinApi.imageText(photo);
        for (String[] field : (String[][]) document[3]) {
            String value = printed.get(field[0]);
            if (value == null || value.trim().isEmpty()) {
                continue;
            }
            if (field.length == 3) {
                Matcher dates = JoinApi.DATE.matcher(value);
                for (int i = 1; i < 3 && dates.find(); i++) {
                    answer.put(field[i], String.valueOf(JoinApi.millis(dates.group())));
                }
            } else if (field[1].endsWith("Date")) {
                Long millis = JoinApi.millis(value);
                if (millis != null) {
                    answer.put(field[1], String.valueOf(millis));
                }
            } else {
                answer.put(field[1], value.trim());
            }
        }
        return answer;
    }

    private static Object submit(ApiStandIn api, JoinApi.State join, Call call) {
        Driver driver = TripApi.driver(call);
        synchronized (driver) {
            Submission submission = join.submissions.computeIfAbsent(call.token, token -> new Submission());
            // each document's photo key, as the form names it
            Map<String, String> photos = new LinkedHashMap<>();
            JsonElement credentials = call.body.get("credentialsInfo");
            for (JsonElement element : credentials != null && credentials.isJsonArray() ? credentials.getAsJsonArray() : new JsonArray()) {
                JsonObject credential = element.getAsJsonObject();
                Object[] document = document(credential.has("credentialsId") ? credential.get("credentialsId").getAsInt() : -1);
                String key = credential.has("photoKey") ? credential.get("photoKey").getAsString() : "null";
                if (document == null || key.equals("null")) {
                    continue;
                }
                if (!key.startsWith("files/" + driver.info.getDriverNo() + "/") || !key.endsWith("-" + document[0])
                        || !submission.photos.containsKey((String) document[0])) {
                    throw new TripApi.TripError(TripApi.BAD_REQUEST, "照片不存在，请重新拍照上传");
                }
                photos.put((String) document[0], key);
            }
            for (String[] required : REQUIRED) {
                String value = document(required[0]) != null ? photos.get(required[0]) : call.str(required[0]);
                if (value == null || value.trim().isEmpty()) {
                    throw new TripApi.TripError(TripApi.BAD_REQUEST, required[1]);
                }
            }
            for (String date : DATES) {
                try {
                    Long.parseLong(call.str(date));
                } catch (NumberFormatException e) {
                    throw new TripApi.TripError(TripApi.BAD_REQUEST, "日期不正确");
                }
            }
            CityDto city = null;
            for (CityDto opened : join.cities) {
                if (String.valueOf(opened.getId()).equals(call.str("cityId"))) {
                    city = opened;
                }
            }
            if (city == null) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "该城市未开通");
            }
            BrandDto brand = null;
            CarTypeDto model = null;
            for (BrandDto candidate : join.brands) {
                if (String.valueOf(candidate.getBrandId()).equals(call.str("carBrand"))) {
                    for (CarTypeDto type : join.carTypes.get(candidate.getBrandId())) {
                        if (String.valueOf(type.getId()).equals(call.str("carModel"))) {
                            brand = candidate;
                            model = type;
                        }
                    }
                }
            }
            if (model == null) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "请选择车型");
            }
            String color = join.colors.get(call.str("carColor"));
            if (color == null) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "请选择车身颜色");
            }
            api.part(TripHomeApi.State.class).setGroup(call.token, call.intOr("groupId", 0));

            submission.driverFields.clear();
            submission.carFields.clear();
            for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    (PERSONAL.contains(field.getKey()) ? submission.driverFields : submission.carFields)
                            .put(field.getKey(), field.getValue().getAsString());
                }
            }
            photos.forEach((type, key) -> ((Boolean) document(type)[2] ? submission.driverFields : submission.carFields).put(type, key));
            fillInfo(api, driver, call, photos, city, brand, model, color);
            // a driver already approved has his changed data reviewed (DATA)
            boolean approved = "APPROVED".equals(driver.audit.getAuditStatus()) || "DATA".equals(driver.audit.getAuditType());
            api.setAuditStatus(call.token, approved ? "DATA" : "REGISTER", "AUDITING", "");
            return null;
        }
    }

    /** Copies the form into the driver's info, where driver/info shows it. */
    private static void fillInfo(ApiStandIn api, Driver driver, Call call, Map<String, String> photos, CityDto city,
                                 BrandDto brand, CarTypeDto model, String color) {
        DriveAndCarInfosDTO info = driver.info;
        info.setName(call.str("lastName"));
        info.setIdCard(call.str("cardNo"));
        info.setCityId(city.getId());
        info.setCityName(city.getName());
        info.setLicenseReceiveDate(day(call.str("firstLicenseDate")));
        info.setLicenseEndDate(day(call.str("licenseEndDate")));
        info.setOnlineLicenseNo(call.str("qualificationCertificateNo"));
        info.setPlateNo(call.str("plateNumber"));
        info.setBrandId(brand.getBrandId());
        info.setBrandName(brand.getName());

        DriveAndCarInfosDTO.DriverAttachVoDTO attach = new DriveAndCarInfosDTO.DriverAttachVoDTO();
        attach.setDriverNo(info.getDriverNo());
        attach.setBeginTermOfValidity(Long.parseLong(call.str("idCardStartDate")));
        attach.setEndTermOfValidity(Long.parseLong(call.str("idCardEndDate")));
        attach.setLicensePublishDate(Long.parseLong(call.str("firstLicenseDate")));
        attach.setLicenseBeginTermOfValidity(Long.parseLong(call.str("licenseStartDate")));
        attach.setLicenseEndTermOfValidity(Long.parseLong(call.str("licenseEndDate")));
        attach.setOnlineLicenseNo(call.str("qualificationCertificateNo"));
        attach.setFrontPageIdentityPath(url(api, photos.get("idCardFrontUrl")));
        attach.setSubPageIdentityPath(url(api, photos.get("idCardBackUrl")));
        attach.setHoldIdentityPath(url(api, photos.get("personIdCardUrl")));
        attach.setFrontPageLicensePath(url(api, photos.get("driverLicenseUrl")));
        attach.setOnlineLicensePath(url(api, photos.get("driverQualificationUrl")));
        info.setDriverAttachVo(attach);

        DriveAndCarInfosDTO.CarDetailDtoDTO car = new DriveAndCarInfosDTO.CarDetailDtoDTO();
        car.setCarOwner(call.str("personal"));
        car.setVehicleIdentificationNo(call.str("identificationNum"));
        car.setVin(call.str("identificationNum"));
        car.setNatureOfUse(call.str("useNature"));
        car.setRegisterDate(Long.parseLong(call.str("registrationDate")));
        car.setPlateNo(call.str("plateNumber"));
        car.setCarModelId((long) model.getId());
        car.setBrandName(brand.getName());
        car.setCarTypeName(brand.getName() + model.getName());
        car.setCarColor(color);
        car.setOnlineTransportNo(call.str("transportCertificateNo"));
        car.setOnlineTransportNoPhoto(url(api, photos.get("driverTransportUrl")));
        car.setFrontPageDrivingLicense(url(api, photos.get("vehicleTravelLicenseFrontUrl")));
        car.setSubPageDrivingLicense(url(api, photos.get("vehicleTravelLicenseBackUrl")));
        car.setCarPhoto(url(api, photos.get("driverCarUrl")));
        car.setCarCityName(city.getName());
        car.setDriverName(info.getName());
        car.setDriverPhone(driver.phone);
        info.setCarDetailDto(car);

        DriveAndCarInfosDTO.CarInsuranceInfoDtoDTO insurance = new DriveAndCarInfosDTO.CarInsuranceInfoDtoDTO();
        insurance.setThirdInsuranceNo(call.str("insuranceNo"));
        insurance.setNo(call.str("insuranceNo"));
        insurance.setPath(url(api, photos.get("driverInsuranceUrl")));
        try {
            insurance.setThirdInsuranceAmount(new BigDecimal(call.str("insuranceAmount")));
        } catch (NullPointerException | NumberFormatException notGiven) {
            // no amount: the insurance photo and number stand alone
        }
        info.setCarInsuranceInfoDto(insurance);
    }

    /** The kept form with its photos and their review; null before the driver submitted one. */
    private static Object profile(ApiStandIn api, JoinApi.State join, Call call) {
        Driver driver = TripApi.driver(call);
        synchronized (driver) {
            Submission submission = join.submission(call.token);
            if (submission == null || !submission.driverFields.containsKey("lastName")) {
                return null;
            }
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.putAll(submission.driverFields);
            profile.putAll(submission.carFields);
            profile.put("idCard", submission.driverFields.get("cardNo"));
            profile.put("plateColorName", PLATE_COLORS.get(submission.carFields.get("plateColor")));
            int reviewed = java.util.Arrays.asList("TO_BE_COMPLETE", "AUDITING", "APPROVED", "REJECTED")
                    .indexOf(driver.audit.getAuditStatus());
            String reason = reviewed == 3 ? driver.audit.getAuditContext() : null;
            profile.put("reviewedStatus", reviewed);
            profile.put("reviewedStatusKey", driver.audit.getAuditStatus());
            List<Map<String, Object>> credentials = new ArrayList<>();
            for (Object[] document : DOCUMENTS) {
                String key = (String) profile.get(document[0]);
                if (key != null) {
                    Map<String, Object> credential = entry("credentialsId", document[1], "photoKey", key);
                    credential.put("photoURL", url(api, key));
                    credential.put("reviewedStatus", reviewed);
                    credential.put("reason", reason);
                    credentials.add(credential);
                }
            }
            profile.put("leagueCredentialsVOS", credentials);
            return profile;
        }
    }

    private static String url(ApiStandIn api, String key) {
        return key == null ? null : api.baseUrl() + key;
    }

    /** Epoch millis as the day "yyyy-MM-dd", as the running version's info holds dates. */
    private static String day(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(millis)));
    }

    private static Map<String, Object> entry(String key, Object value, String key2, Object value2) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put(key, value);
        if (key2 != null) {
            entry.put(key2, value2);
        }
        return entry;
    }
}
