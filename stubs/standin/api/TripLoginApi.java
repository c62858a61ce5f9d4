// Part of the API stand-in (see ApiStandIn, TripApi): the other version's login. It serves the
// countries whose phones may log in (named in the language the request's "language" header asks
// for; status 1 = where the service runs, suggested first), sends the SMS code and logs in with it,
// and sets the driver's password. Codes, passwords and drivers are LoginApi's: a mainland phone
// (+86) is the same driver as in the running version; another country's phone is kept as
// "+PREFIX" + number. A driver whose account status (DutyApi) is not NORMAL is refused with
// ACCOUNT_LOCKED. The login answers the driver's name, ID card and plate from his join data (the
// driver's info, which both versions' joins fill).
package standin.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TripLoginApi {
    /** The login of a driver whose account is frozen or banned. */
    public static final int ACCOUNT_LOCKED = 403;

    /** id|code|telPrefix|timeZone|status|simplified Chinese|traditional Chinese|English */
    private static final String[] COUNTRIES = {
            "1|CN|86|8|1|中国|中國|China",
            "2|HK|852|8|1|中国香港|中國香港|Hong Kong, China",
            "3|MO|853|8|0|中国澳门|中國澳門|Macao, China",
            "4|TW|886|8|0|中国台湾|中國台灣|Taiwan, China",
            "5|SG|65|8|1|新加坡|新加坡|Singapore",
            "6|MY|60|8|0|马来西亚|馬來西亞|Malaysia",
            "7|TH|66|7|0|泰国|泰國|Thailand",
            "8|VN|84|7|0|越南|越南|Vietnam",
            "9|KH|855|7|0|柬埔寨|柬埔寨|Cambodia",
            "10|LA|856|7|0|老挝|老撾|Laos",
            "11|JP|81|9|0|日本|日本|Japan",
            "12|KR|82|9|0|韩国|韓國|South Korea",
            "13|AE|971|4|0|阿联酋|阿聯酋|United Arab Emirates",
            "14|RU|7|3|0|俄罗斯|俄羅斯|Russia",
            "15|DE|49|1|0|德国|德國|Germany",
            "16|FR|33|1|0|法国|法國|France",
            "17|GB|44|0|0|英国|英國|United Kingdom",
            "18|US|1|-5|0|美国|美國|United States",
    };

    public static void install(ApiStandIn api) {
        LoginApi.State codes = api.part(LoginApi.State.class);

        TripApi.route(api, "country/list", call -> {
            int column = nameColumn(call.headers.getFirst("language"));
            List<Map<String, Object>> countries = new ArrayList<>();
            for (String line : COUNTRIES) {
                String[] field = line.split("\\|");
                Map<String, Object> country = new LinkedHashMap<>();
                country.put("id", Integer.parseInt(field[0]));
                country.put("code", field[1]);
                country.put("telPrefix", field[2]);
                country.put("timeZone", Integer.parseInt(field[3]));
                country.put("status", Integer.parseInt(field[4]));
                country.put("name", field[column]);
                countries.add(country);
            }
            return countries;
        });

        TripApi.route(api, "send/verify/code", call -> {
            codes.send(phone(call));
            return null;
        });

        TripApi.route(api, "login", call -> {
            String phone = phone(call);
            codes.useCode(phone, call.required("code", "请输入验证码"));
            boolean first = LoginApi.driverByPhone(api, phone) == null;
            ApiStandIn.Driver driver = LoginApi.login(api, codes, phone);
            DutyApi.Duty duty = api.part(DutyApi.State.class).duty(driver.token);
            synchronized (duty) {
                if (!"NORMAL".equals(duty.accountStatus)) {
                    throw new TripApi.TripError(ACCOUNT_LOCKED, "账户已锁定");
                }
            }
            Map<String, Object> user = new LinkedHashMap<>();
            synchronized (driver) {
                user.put("token", driver.token);
                user.put("driverId", Integer.parseInt(driver.info.getDriverNo().replaceAll("\\D", "")));
                user.put("userId", Integer.parseInt(driver.info.getDriverNo().replaceAll("\\D", "")));
                user.put("phone", call.str("phone").trim());
                user.put("telPrefix", telPrefix(call));
                // the driver's join data: his name split as the screens join it (lastName the surname, 姓), ID card, plate
                String name = driver.info.getName();
                user.put("name", name);
                user.put("lastName", name == null || name.isEmpty() ? name : name.substring(0, 1));
                user.put("firstName", name == null || name.isEmpty() ? name : name.substring(1));
                user.put("idCard", driver.info.getIdCard());
                user.put("licensePlates", driver.info.getPlateNo());
            }
            user.put("isFirstLogin", first);
            user.put("passwordSetStatus", codes.passwords.containsKey(phone) ? 1 : 0);
            user.put("currentTime", System.currentTimeMillis());
            return user;
        });

        TripApi.route(api, "set/password", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String password = call.required("password", "请输入密码");
            if (password.length() < 6) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "密码至少6位");
            }
            codes.setPassword(driver.phone, password);
            return null;
        });
    }

    /** The column of the country's name in the language asked for. */
    private static int nameColumn(String language) {
        if ("en".equals(language)) {
            return 7;
        }
        return "zh-cmn-hant".equals(language) ? 6 : 5;
    }

    private static String telPrefix(ApiStandIn.Call call) {
        String prefix = call.str("telPrefix");
        return prefix == null || prefix.trim().isEmpty() ? "86" : prefix.trim();
    }

    /**
     * The phone as LoginApi keeps it: a mainland mobile number as it is, another country's number
     * (5 to 15 digits) after "+" and its prefix; a country the service does not know is refused.
     */
    private static String phone(ApiStandIn.Call call) {
        String prefix = telPrefix(call);
        String phone = call.required("phone", "请输入手机号").trim();
        if ("86".equals(prefix)) {
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "请输入正确的手机号");
            }
            return phone;
        }
        boolean known = false;
        for (String line : COUNTRIES) {
            known |= line.split("\\|")[2].equals(prefix);
        }
        if (!known) {
            throw new TripApi.TripError(TripApi.BAD_REQUEST, "不支持该国家或地区的手机号");
        }
        if (!phone.matches("\\d{5,15}")) {
            throw new TripApi.TripError(TripApi.BAD_REQUEST, "请输入正确的手机号");
        }
        return "+" + prefix + phone;
    }
}
