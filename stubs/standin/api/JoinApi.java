// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// The driver join job: the opened cities, the car brands and their car types (and the car colours of
// the other version, TripJoinApi) come from the data
// file join-data.json beside this class (read from the class path, else from the file the system
// property api.join.data names, else from stubs/standin/api/join-data.json under the working
// directory or the project the classes were built in). Each driver's submitted personal and car data
// and photos are kept (the photos are served back at the URLs the driver info names), and a complete
// submission (the car data, after the personal data) puts the driver's audit to AUDITING.
// Document recognition (OCR) is an outside service: its stand-in reads the fields printed on a
// document from the text the image file carries (PNG tEXt/zTXt/iTXt chunks, JPEG comment lines
// "label: value"), keyed by the document's printed labels, and answers "null" for a field it cannot
// read, as the recognition service does.
package standin.api;

import com.android.networklibrary.MyConverter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdator.mylibrary.utils.basebean.BrandDto;
import com.obdator.mylibrary.utils.basebean.CarTypeDto;
import com.obdator.mylibrary.utils.basebean.CityDto;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import standin.api.ApiStandIn.ApiError;
import standin.api.ApiStandIn.Call;
import standin.api.ApiStandIn.Driver;

public class JoinApi {

    /** The data file's name, beside this class. */
    public static final String DATA_FILE = "join-data.json";
    /** Code of a refused submission or unreadable image. */
    public static final String BAD_REQUEST = "0100400";
    /**
     * Tester: the review's verdict on a driver: {"driver": token/phone/driver number, "auditStatus",
     * "auditContext" (the reason a rejection gives), "auditType" (default: the driver's)}.
     */
    public static final String AUDIT = "standin/audit";

    /** What one driver submitted: the last text fields of each form and the photos by field name. */
    public static class Submission {
        public final Map<String, String> driverFields = new TreeMap<>();
        public final Map<String, String> carFields = new TreeMap<>();
        public final Map<String, byte[]> photos = new TreeMap<>();
        private int uploads;
    }

    /** The module's state: the served lists and each driver's submission by token. */
    public static class State {
        public final List<CityDto> cities = new ArrayList<>();
        /** Each city's name in pinyin, by city id (the other version lists the cities by its first letter). */
        public final Map<Integer, String> pinyin = new HashMap<>();
        public final List<BrandDto> brands = new ArrayList<>();
        /** The car types of each brand, by brand id. */
        public final Map<Integer, List<CarTypeDto>> carTypes = new LinkedHashMap<>();
        /** The car colours (names by id) the other version's drivers choose from. */
        public final Map<String, String> colors = new LinkedHashMap<>();
        public final Map<String, Submission> submissions = new ConcurrentHashMap<>();

        /** What the driver with this token submitted; null before the first submission. */
        public Submission submission(String token) {
            return submissions.get(token);
        }
    }

    /** Personal data fields the driver must send, with the message when one is missing. */
    private static final String[][] DRIVER_FIELDS = {
            {"name", "请输入姓名"}, {"gender", "请选择性别"}, {"idCardNo", "请输入身份证号码"},
            {"beginTermOfValidity", "请选择身份证有效期"}, {"endTermOfValidity", "请选择身份证有效期"},
            {"licenseType", "请选择准驾类型"}, {"licensePublishDate", "请选择初次领取驾驶证日期"},
            {"licenseStartDate", "请选择驾驶证有效期"}, {"licenseEndDate", "请选择驾驶证有效期"},
            {"onlineLicenseNo", "请输入网约车驾驶员证号"}, {"onlineLicenseReceiveDate", "请选择网约车驾驶证初次领证日期"},
            {"onlineLicenseStartDate", "请选择网约车驾驶证有效日期"}, {"onlineLicenseEndDate", "请选择网约车驾驶证有效日期"},
            {"onlineLicenseOrg", "请输入网约车驾驶证发证机构"}};
    /** Personal photos: sent now or kept from an earlier submission. */
    private static final String[][] DRIVER_PHOTOS = {
            {"frontPageIdentityFile", "请上传身份证人像面照片"}, {"subPageIdentityFile", "请上传身份证国徽面照片"},
            {"holdIdentityFile", "请上传手持身份证照片"}, {"frontPageLicenseFile", "请上传驾驶证主页照片"},
            {"subPageLicenseFile", "请上传驾驶证副页照片"}, {"onlineLicenseFile", "请上传网约车驾驶员证"}};
    private static final String[][] CAR_FIELDS = {
            {"carOwner", "请输入车辆所有人"}, {"vehicleIdentificationNo", "请输入车架号"}, {"natureOfUse", "请选择使用性质"},
            {"powerType", "请选择能源类型"}, {"registerDate", "请选择车辆注册日期"}, {"plateNo", "请输入车牌号"},
            {"carModelId", "请选择车型"}, {"carColour", "请选择车身颜色"}, {"thirdInsuranceNo", "请输入保单号"},
            {"thirdInsuranceAmount", "请输入保单金额"}, {"onlineTransportNo", "请输入网约车运输证号"},
            {"onlineTransportStartDate", "请选择网约车运输证有效日期"}, {"onlineTransportEndDate", "请选择网约车运输证有效日期"},
            {"onlineTransportOrg", "请输入网约车运输证发证机构"}};
    private static final String[][] CAR_PHOTOS = {
            {"frontPageDrivingLicenseFile", "请上传行驶证主页照片"}, {"subPageDrivingLicenseFile", "请上传行驶证副页照片"},
            {"carPhotoFile", "请上传车辆照片"}, {"thirdInsuranceFile", "请上传保险照片"},
            {"onlineTransportNoPhotoFile", "请上传网约车运输证"}};
    /** The power type codes the app sends (OrderPriceUtil.carTypeToCode). */
    private static final List<String> POWER_TYPES = java.util.Arrays.asList("OIL", "ELECTRIC", "MIX", "DIESEL_OIL");

    public static void install(ApiStandIn api) {
        State state = api.add(new State());
        load(state, readDataFile());
        api.openRoute(MyConverter.Api.OPENED_CITY_LIST, call -> state.cities);
        api.openRoute(MyConverter.Api.BRAND_LIST, call -> state.brands);
        api.openRoute(MyConverter.Api.CAR_TYPE_LIST, call -> {
            List<CarTypeDto> types = state.carTypes.get(call.intOr("brandId", -1));
            if (types == null) {
                throw new ApiError(BAD_REQUEST, "品牌不存在");
            }
            return types;
        });
        api.openRoute(AUDIT, call -> {
            String who = call.required("driver", "driver 不能为空");
            Driver driver = api.part(OrderBook.class).findDriver(who);
            if (driver == null) {
                throw new ApiError(BAD_REQUEST, "没有这个司机: " + who);
            }
            String type = call.str("auditType");
            String reason = call.str("auditContext");
            api.setAuditStatus(driver.token, type == null ? driver.audit.getAuditType() : type,
                    call.required("auditStatus", "auditStatus 不能为空"), reason == null ? "" : reason);
            return driver.audit;
        });
        api.route(MyConverter.Api.DRIVER_INFO, call -> submitDriver(api, state, call));
        api.route(MyConverter.Api.CAR_INFO, call -> submitCar(api, state, call));
        api.openRoute(MyConverter.Api.OCR_ID_CARD, call -> "back".equals(call.str("side"))
                ? recognize(call, new String[][]{{"有效期限", "txt2", "txt1"}})
                : recognize(call, new String[][]{{"姓名", "name"}, {"性别", "sex"}, {"公民身份号码", "numid"}}));
        api.openRoute(MyConverter.Api.OCR_DRIVING_LICENSE, call -> recognize(call, new String[][]{{"证号", "info1"},
                {"准驾车型", "info2"}, {"初次领证日期", "info3"}, {"有效期限", "info5", "info4"}}));
        api.openRoute(MyConverter.Api.OCR_VEHICLE_LICENSE, call -> "back".equals(call.str("side"))
                ? recognize(call, new String[][]{{"核定载人数", "seatingCapacity"}, {"燃料种类", "powerType"}})
                : recognize(call, new String[][]{{"所有人", "info1"}, {"车辆识别代号", "info2"}, {"使用性质", "info3"},
                {"注册日期", "info4"}, {"发动机号码", "info5"}}));
        api.openRoute(MyConverter.Api.OCR_LICENSE_PLATE, call -> recognize(call, new String[][]{{"号牌号码", "carplate"}}));
    }

    // ---------------------------------------------------------------- the data file

    private static String readDataFile() {
        try {
            InputStream resource = JoinApi.class.getResourceAsStream(DATA_FILE);
            if (resource != null) {
                try (Reader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
                    StringBuilder text = new StringBuilder();
                    char[] buffer = new char[4096];
                    for (int n; (n = reader.read(buffer)) > 0; ) {
                        text.append(buffer, 0, n);
                    }
                    return text.toString();
                }
            }
            List<File> places = new ArrayList<>();
            if (System.getProperty("api.join.data") != null) {
                places.add(new File(System.getProperty("api.join.data")));
            }
            places.add(new File("stubs/standin/api", DATA_FILE));
            java.security.CodeSource code = JoinApi.class.getProtectionDomain().getCodeSource();
            if (code != null && code.getLocation() != null && "file".equals(code.getLocation().getProtocol())) {
                // target/classes -> the project the classes were built in
                File classes = new File(code.getLocation().toURI());
                places.add(new File(classes.getParentFile().getParentFile(), "stubs/standin/api/" + DATA_FILE));
            }
            for (File place : places) {
                if (place.isFile()) {
                    return new String(Files.readAllBytes(place.toPath()), StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
        throw new IllegalStateException(DATA_FILE + " not found (set -Dapi.join.data=FILE)");
    }

    /**
     * Fills the lists from the data file: {"cities": [{id, name, pinyin}], "brands": [{brandId, name,
     * logo, types: [{id, name}]}], "colors": [{id, colorName}]}.
     */
    static void load(State state, String json) {
        Gson gson = new Gson();
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        for (JsonElement city : data.getAsJsonArray("cities")) {
            CityDto dto = gson.fromJson(city, CityDto.class);
            state.cities.add(dto);
            if (city.getAsJsonObject().has("pinyin")) {
                state.pinyin.put(dto.getId(), city.getAsJsonObject().get("pinyin").getAsString());
            }
        }
        for (JsonElement element : data.getAsJsonArray("brands")) {
            JsonObject brand = element.getAsJsonObject();
            BrandDto dto = gson.fromJson(brand, BrandDto.class);
            List<CarTypeDto> types = new ArrayList<>();
            JsonArray typeList = brand.getAsJsonArray("types");
            for (JsonElement type : typeList == null ? new JsonArray() : typeList) {
                CarTypeDto typeDto = gson.fromJson(type, CarTypeDto.class);
                typeDto.setBrandName(dto.getName());
                types.add(typeDto);
            }
            state.brands.add(dto);
            state.carTypes.put(dto.getBrandId(), types);
        }
        JsonArray colors = data.getAsJsonArray("colors");
        for (JsonElement color : colors == null ? new JsonArray() : colors) {
            state.colors.put(color.getAsJsonObject().get("id").getAsString(), color.getAsJsonObject().get("colorName").getAsString());
        }
    }

    // ---------------------------------------------------------------- submissions

    private static Object submitDriver(ApiStandIn api, State state, Call call) {
        Driver driver = call.driver;
        Submission submission = state.submissions.computeIfAbsent(call.token, token -> new Submission());
        synchronized (driver) {
            checkFields(call, DRIVER_FIELDS);
            checkPhotos(call, submission, DRIVER_PHOTOS);
            String gender = call.str("gender");
            if (!gender.equals("MALE") && !gender.equals("FEMALE")) {
                throw new ApiError(BAD_REQUEST, "请选择性别");
            }
            CityDto city = null;
            if (call.str("cityId") != null) {
                int cityId = call.intOr("cityId", -1);
                for (CityDto opened : state.cities) {
                    if (opened.getId() == cityId) {
                        city = opened;
                    }
                }
                if (city == null) {
                    throw new ApiError(BAD_REQUEST, "该城市未开通");
                }
            }
            DriveAndCarInfosDTO.DriverAttachVoDTO attach = new DriveAndCarInfosDTO.DriverAttachVoDTO();
            attach.setBeginTermOfValidity(date(call, "beginTermOfValidity"));
            attach.setEndTermOfValidity(date(call, "endTermOfValidity"));
            attach.setLicensePublishDate(date(call, "licensePublishDate"));
            attach.setLicenseBeginTermOfValidity(date(call, "licenseStartDate"));
            attach.setLicenseEndTermOfValidity(date(call, "licenseEndDate"));
            attach.setOnlineLicenseReceiveDate(date(call, "onlineLicenseReceiveDate"));
            attach.setOnlineLicenseStartDate(date(call, "onlineLicenseStartDate"));
            attach.setOnlineLicenseEndDate(date(call, "onlineLicenseEndDate"));
            attach.setOnlineLicenseNo(call.str("onlineLicenseNo"));
            attach.setOnlineLicenseOrg(call.str("onlineLicenseOrg"));
            attach.setDriverNo(driver.info.getDriverNo());

            Map<String, String> urls = keepPhotos(api, driver, submission, call, DRIVER_PHOTOS);
            attach.setFrontPageIdentityPath(urls.get("frontPageIdentityFile"));
            attach.setSubPageIdentityPath(urls.get("subPageIdentityFile"));
            attach.setHoldIdentityPath(urls.get("holdIdentityFile"));
            attach.setFrontPageLicensePath(urls.get("frontPageLicenseFile"));
            attach.setSubPageLicensePath(urls.get("subPageLicenseFile"));
            attach.setOnlineLicensePath(urls.get("onlineLicenseFile"));
            keepFields(call, submission.driverFields);

            DriveAndCarInfosDTO info = driver.info;
            info.setName(call.str("name"));
            info.setGender(gender);
            info.setIdCard(call.str("idCardNo"));
            info.setLicenseType(call.str("licenseType"));
            info.setLicenseReceiveDate(call.str("licensePublishDate"));
            info.setLicenseEndDate(call.str("licenseEndDate"));
            info.setOnlineLicenseNo(call.str("onlineLicenseNo"));
            if (city != null) {
                info.setCityId(city.getId());
                info.setCityName(city.getName());
            }
            info.setDriverAttachVo(attach);
            return driver.audit;
        }
    }

    private static Object submitCar(ApiStandIn api, State state, Call call) {
        Driver driver = call.driver;
        Submission submission = state.submissions.get(call.token);
        synchronized (driver) {
            if (submission == null || submission.driverFields.isEmpty()) {
                throw new ApiError(BAD_REQUEST, "请先提交个人信息");
            }
            checkFields(call, CAR_FIELDS);
            checkPhotos(call, submission, CAR_PHOTOS);
            if (!POWER_TYPES.contains(call.str("powerType"))) {
                throw new ApiError(BAD_REQUEST, "请选择能源类型");
            }
            int carModelId = call.intOr("carModelId", -1);
            BrandDto brand = null;
            CarTypeDto carType = null;
            for (BrandDto candidate : state.brands) {
                for (CarTypeDto type : state.carTypes.get(candidate.getBrandId())) {
                    if (type.getId() == carModelId) {
                        brand = candidate;
                        carType = type;
                    }
                }
            }
            if (carType == null) {
                throw new ApiError(BAD_REQUEST, "请选择车型");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.str("thirdInsuranceAmount"));
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_REQUEST, "保单金额不正确");
            }

            DriveAndCarInfosDTO info = driver.info;
            DriveAndCarInfosDTO.CarDetailDtoDTO car = new DriveAndCarInfosDTO.CarDetailDtoDTO();
            car.setCarOwner(call.str("carOwner"));
            car.setVehicleIdentificationNo(call.str("vehicleIdentificationNo"));
            car.setVin(call.str("vehicleIdentificationNo"));
            car.setNatureOfUse(call.str("natureOfUse"));
            car.setPowerType(call.str("powerType"));
            car.setRegisterDate(date(call, "registerDate"));
            car.setPlateNo(call.str("plateNo"));
            car.setCarModelId((long) carModelId);
            car.setBrandName(brand.getName());
            car.setCarTypeName(brand.getName() + carType.getName());
            car.setCarColor(call.str("carColour"));
            car.setEngineNo(call.str("engineNo"));
            if (call.str("seatingCapacity") != null && !call.str("seatingCapacity").isEmpty()) {
                car.setSeatingCapacity(call.intOr("seatingCapacity", 0));
            }
            car.setOnlineTransportNo(call.str("onlineTransportNo"));
            car.setOnlineTransportOrg(call.str("onlineTransportOrg"));
            car.setOnlineTransportStartDate(date(call, "onlineTransportStartDate"));
            car.setOnlineTransportEndDate(date(call, "onlineTransportEndDate"));
            car.setCarCityName(info.getCityName());
            car.setDriverName(info.getName());
            car.setDriverPhone(driver.phone);

            Map<String, String> urls = keepPhotos(api, driver, submission, call, CAR_PHOTOS);
            car.setFrontPageDrivingLicense(urls.get("frontPageDrivingLicenseFile"));
            car.setSubPageDrivingLicense(urls.get("subPageDrivingLicenseFile"));
            car.setCarPhoto(urls.get("carPhotoFile"));
            car.setOnlineTransportNoPhoto(urls.get("onlineTransportNoPhotoFile"));
            DriveAndCarInfosDTO.CarInsuranceInfoDtoDTO insurance = new DriveAndCarInfosDTO.CarInsuranceInfoDtoDTO();
            insurance.setThirdInsuranceNo(call.str("thirdInsuranceNo"));
            insurance.setNo(call.str("thirdInsuranceNo"));
            insurance.setThirdInsuranceAmount(amount);
            insurance.setPath(urls.get("thirdInsuranceFile"));
            keepFields(call, submission.carFields);

            info.setCarDetailDto(car);
            info.setCarInsuranceInfoDto(insurance);
            info.setPlateNo(car.getPlateNo());
            info.setBrandId(brand.getBrandId());
            info.setBrandName(brand.getName());
            // A driver already approved has changed data reviewed (DATA) and keeps working meanwhile.
            boolean approved = "APPROVED".equals(driver.audit.getAuditStatus()) || "DATA".equals(driver.audit.getAuditType());
            api.setAuditStatus(call.token, approved ? "DATA" : "REGISTER", "AUDITING", "");
            return driver.audit;
        }
    }

    private static void checkFields(Call call, String[][] fields) {
        for (String[] field : fields) {
            String value = call.required(field[0], field[1]);
            if (value.trim().isEmpty()) {
                throw new ApiError(BAD_REQUEST, field[1]);
            }
        }
    }

    private static void checkPhotos(Call call, Submission submission, String[][] photos) {
        for (String[] photo : photos) {
            byte[] sent = call.files.get(photo[0]);
            if ((sent == null || sent.length == 0) && !submission.photos.containsKey(photo[0])) {
                throw new ApiError(BAD_REQUEST, photo[1]);
            }
        }
    }

    /** Keeps the photos sent now and returns the URL of every photo of the form (new or kept). */
    private static Map<String, String> keepPhotos(ApiStandIn api, Driver driver, Submission submission, Call call, String[][] photos) {
        Map<String, String> urls = new HashMap<>();
        for (String[] photo : photos) {
            byte[] sent = call.files.get(photo[0]);
            if (sent != null && sent.length > 0) {
                submission.photos.put(photo[0], sent);
                submission.uploads++;
            }
            // a new name for each upload, so that a replaced photo is not taken from a cache
            String path = "files/" + driver.info.getDriverNo() + "/" + submission.uploads + "-" + photo[0];
            byte[] bytes = submission.photos.get(photo[0]);
            api.fileRoute(path, () -> bytes);
            urls.put(photo[0], api.baseUrl() + path);
        }
        return urls;
    }

    /** Keeps a photo uploaded alone under its name and serves it at a new path, which it returns. */
    static String keepPhoto(ApiStandIn api, Driver driver, Submission submission, String name, byte[] bytes) {
        submission.photos.put(name, bytes);
        submission.uploads++;
        String path = "files/" + driver.info.getDriverNo() + "/" + submission.uploads + "-" + name;
        api.fileRoute(path, () -> bytes);
        return path;
    }

    private static void keepFields(Call call, Map<String, String> fields) {
        for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
            if (!field.getValue().isJsonNull()) {
                fields.put(field.getKey(), field.getValue().getAsString());
            }
        }
    }

    static final Pattern DATE = Pattern.compile("(\\d{4})[-./年](\\d{1,2})[-./月](\\d{1,2})日?");

    /** A "yyyy-MM-dd" (or yyyy.MM.dd) field as the epoch millis of that day's start here. */
    private static Long date(Call call, String name) {
        Long millis = millis(call.str(name));
        if (millis == null) {
            throw new ApiError(BAD_REQUEST, "日期不正确: " + name);
        }
        return millis;
    }

    /** A date ("yyyy-MM-dd", yyyy.MM.dd, yyyy年MM月dd日) as the epoch millis of that day's start here; null if it is none. */
    static Long millis(String value) {
        Matcher matcher = value == null ? null : DATE.matcher(value.trim());
        if (matcher == null || !matcher.matches()) {
            return null;
        }
        try {
            return LocalDate.of(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                    Integer.parseInt(matcher.group(3))).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (java.time.DateTimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- recognition

    /**
     * Reads the image in the "image" field (Base64) and answers the fields the app asks for: each
     * row is a printed label and the key of its value, or a label and two keys for a printed range
     * ("2015.03.20-2035.03.20"), which is split into its start and end dates.
     */
    private static Object recognize(Call call, String[][] fields) {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(call.required("image", "请上传图片"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(BAD_REQUEST, "图片无法识别");
        }
        Map<String, String> printed = imageText(image);
        HashMap<String, String> answer = new HashMap<>();
        for (String[] field : fields) {
            String value = printed.get(field[0]);
            if (field.length == 3) {
                List<String> dates = new ArrayList<>();
                Matcher matcher = DATE.matcher(value == null ? "" : value);
                while (matcher.find()) {
                    dates.add(matcher.group());
                }
                answer.put(field[1], dates.size() > 0 ? dates.get(0) : "null");
                answer.put(field[2], dates.size() > 1 ? dates.get(1) : "null");
            } else {
                answer.put(field[1], value == null || value.trim().isEmpty() ? "null" : value.trim());
            }
        }
        return answer;
    }

    /** The text an image file carries: PNG text chunks (keyword -> text), JPEG comment lines "label: value". */
    static Map<String, String> imageText(byte[] image) {
        Map<String, String> text = new LinkedHashMap<>();
        try {
            if (image.length > 8 && (image[0] & 0xFF) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G') {
                int at = 8;
                while (at + 8 <= image.length) {
                    int length = ((image[at] & 0xFF) << 24) | ((image[at + 1] & 0xFF) << 16) | ((image[at + 2] & 0xFF) << 8) | (image[at + 3] & 0xFF);
                    String type = new String(image, at + 4, 4, StandardCharsets.ISO_8859_1);
                    int data = at + 8;
                    if (length < 0 || data + length > image.length) {
                        break;
                    }
                    int keyEnd = indexOfZero(image, data, data + length);
                    if (keyEnd > 0) {
                        String keyword = new String(image, data, keyEnd - data, StandardCharsets.ISO_8859_1);
                        int end = data + length;
                        if (type.equals("tEXt")) {
                            text.put(keyword, new String(image, keyEnd + 1, end - keyEnd - 1, StandardCharsets.ISO_8859_1));
                        } else if (type.equals("zTXt")) {
                            text.put(keyword, new String(inflate(image, keyEnd + 2, end), StandardCharsets.ISO_8859_1));
                        } else if (type.equals("iTXt")) {
                            boolean compressed = image[keyEnd + 1] != 0;
                            int language = indexOfZero(image, keyEnd + 3, end);
                            int translated = indexOfZero(image, language + 1, end);
                            keyword = new String(image, data, keyEnd - data, StandardCharsets.UTF_8);
                            byte[] value = compressed ? inflate(image, translated + 1, end)
                                    : java.util.Arrays.copyOfRange(image, translated + 1, end);
                            text.put(keyword, new String(value, StandardCharsets.UTF_8));
                        }
                    }
                    if (type.equals("IEND")) {
                        break;
                    }
                    at = data + length + 4;
                }
            } else if (image.length > 4 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8) {
                int at = 2;
                while (at + 4 <= image.length && (image[at] & 0xFF) == 0xFF) {
                    int marker = image[at + 1] & 0xFF;
                    int length = ((image[at + 2] & 0xFF) << 8) | (image[at + 3] & 0xFF);
                    if (marker == 0xDA || at + 2 + length > image.length) {
                        break;
                    }
                    if (marker == 0xFE) {
                        String comment = new String(image, at + 4, length - 2, StandardCharsets.UTF_8);
                        for (String line : comment.split("\\r?\\n")) {
                            String[] labelValue = line.split("[:：]", 2);
                            if (labelValue.length == 2) {
                                text.put(labelValue[0].trim(), labelValue[1].trim());
                            }
                        }
                    }
                    at += 2 + length;
                }
            }
        } catch (IOException | RuntimeException unreadable) {
            // what was read so far is all the image says
        }
        return text;
    }

    private static int indexOfZero(byte[] bytes, int from, int to) {
        for (int i = from; i < to; i++) {
            if (bytes[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] inflate(byte[] bytes, int from, int to) throws IOException {
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(bytes, from, to - from))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
