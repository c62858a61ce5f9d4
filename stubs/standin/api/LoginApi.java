// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// Login with an SMS code: getPhoneCode makes a fresh random 4-digit code for the phone (the app's
// PhoneCode view takes 4 digits) and, as no SMS is sent here, prints it in the stand-in's log so a
// person can type it; it is valid for State.codeTtlMillis and is used up by a successful
// mobilelogin or setPwd. mobilelogin checks phone + code and creates the driver on the first login
// (audit REGISTER / TO_BE_COMPLETE) with a fresh token; setPwd checks its code and sets the
// password of that phone's driver.
package standin.api;

import com.android.networklibrary.MyConverter;
import com.obdator.mylibrary.utils.basebean.DriveAndCarInfosDTO;
import com.obdator.mylibrary.utils.db.bean.dto.DriverInfoTokenDto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginApi {
    /** The phone number is not a mainland mobile number. */
    public static final String BAD_PHONE = "0101001";
    /** No code was sent to this phone (or it was used up). */
    public static final String NO_CODE = "0101002";
    /** The code was sent more than State.codeTtlMillis ago. */
    public static final String CODE_EXPIRED = "0101003";
    /** The code does not match the one sent. */
    public static final String WRONG_CODE = "0101004";
    /** setPwd for a phone no driver has logged in with. */
    public static final String NO_SUCH_DRIVER = "0101005";

    /** One code sent to a phone. */
    static final class SentCode {
        final String code;
        final long expiresAt;

        SentCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** The module's state: the codes sent per phone and the passwords (salted hashes) per phone. */
    public static final class State {
        /** How long a code stays valid. */
        public volatile long codeTtlMillis = 5 * 60 * 1000L;
        final Map<String, SentCode> codes = new ConcurrentHashMap<>();
        final Map<String, String> passwords = new ConcurrentHashMap<>();
        final SecureRandom random = new SecureRandom();

        /** The code last sent to this phone that is still unused, or null. */
        public String codeFor(String phone) {
            SentCode sent = codes.get(phone);
            return sent == null ? null : sent.code;
        }

        String newCode() {
            return String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        }

        String newToken() {
            byte[] bytes = new byte[24];
            random.nextBytes(bytes);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }

        void setPassword(String phone, String password) {
            passwords.put(phone, saltedHash(random, password));
        }

        /** The password as it is kept: "salt$hash", its SHA-256 under a fresh salt. */
        static String saltedHash(SecureRandom random, String password) {
            byte[] salt = new byte[12];
            random.nextBytes(salt);
            return hash(Base64.getEncoder().withoutPadding().encodeToString(salt), password);
        }

        /** Whether password is the one kept as saltedHash made it. */
        static boolean matches(String kept, String password) {
            return hash(kept.substring(0, kept.indexOf('$')), password).equals(kept);
        }

        /** Sends a fresh code to the phone: as no SMS is sent here, it is printed. */
        void send(String phone) {
            String code = newCode();
            long ttl = codeTtlMillis;
            codes.put(phone, new SentCode(code, System.currentTimeMillis() + ttl));
            System.out.println("[API stand-in] SMS code for " + phone + ": " + code
                    + " (valid " + Math.max(1, ttl / 60000) + " min)");
        }

        /** Checks the code sent to phone; a right code is used up. */
        synchronized void useCode(String phone, String code) {
            SentCode sent = codes.get(phone);
            if (sent == null) {
                throw new ApiStandIn.ApiError(NO_CODE, "请先获取验证码");
            }
            if (System.currentTimeMillis() > sent.expiresAt) {
                codes.remove(phone);
                throw new ApiStandIn.ApiError(CODE_EXPIRED, "验证码已过期，请重新获取");
            }
            if (!sent.code.equals(code)) {
                throw new ApiStandIn.ApiError(WRONG_CODE, "验证码错误");
            }
            codes.remove(phone);
        }

        private static String hash(String salt, String password) {
            try {
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                sha.update(salt.getBytes(StandardCharsets.UTF_8));
                byte[] digest = sha.digest(password.getBytes(StandardCharsets.UTF_8));
                return salt + "$" + Base64.getEncoder().withoutPadding().encodeToString(digest);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State());

        api.openRoute(MyConverter.Api.GET_PHONE_CODE, call -> {
            state.send(phone(call));
            return null;
        });

        api.openRoute(MyConverter.Api.MOBILE_LOGIN, call -> {
            String phone = phone(call);
            state.useCode(phone, call.required("code", "请输入验证码"));
            ApiStandIn.Driver driver = login(api, state, phone);
            String password = call.str("password");
            if (password != null && !password.isEmpty()) {
                state.setPassword(phone, password);
            }
            synchronized (driver) {
                return loginAnswer(driver);
            }
        });

        api.openRoute(MyConverter.Api.SET_PWD, call -> {
            String phone = phone(call);
            String password = call.required("password", "请输入新密码");
            String code = call.required("code", "请输入验证码");
            if (driverByPhone(api, phone) == null) {
                throw new ApiStandIn.ApiError(NO_SUCH_DRIVER, "该手机号未注册");
            }
            state.useCode(phone, code);
            state.setPassword(phone, password);
            return null;
        });
    }

    /** The driver of this phone, made with a fresh token on its first login; his last login is now. */
    static ApiStandIn.Driver login(ApiStandIn api, State state, String phone) {
        ApiStandIn.Driver driver;
        synchronized (api) {
            driver = driverByPhone(api, phone);
            if (driver == null) {
                driver = api.addDriver(state.newToken(), phone);
                String now = now();
                synchronized (driver) {
                    driver.info.setRegisterTime(now);
                    driver.info.setFirstLoginTime(now);
                }
            }
        }
        synchronized (driver) {
            driver.info.setLastLoginTime(now());
        }
        return driver;
    }

    /** The phone field, checked as the app checks it (a mainland mobile number: 1, then 3-9, then 9 digits). */
    private static String phone(ApiStandIn.Call call) {
        String phone = call.required("phone", "请输入手机号").trim();
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new ApiStandIn.ApiError(BAD_PHONE, "请输入正确的手机号");
        }
        return phone;
    }

    /** The driver who logged in with this phone before, or null. */
    public static ApiStandIn.Driver driverByPhone(ApiStandIn api, String phone) {
        for (ApiStandIn.Driver driver : api.drivers().values()) {
            if (phone.equals(driver.phone)) {
                return driver;
            }
        }
        return null;
    }

    /** What mobilelogin answers: the driver as the app keeps it, with the session token. */
    private static DriverInfoTokenDto loginAnswer(ApiStandIn.Driver driver) {
        DriveAndCarInfosDTO info = driver.info;
        DriverInfoTokenDto answer = new DriverInfoTokenDto();
        answer.setToken(driver.token);
        answer.setDriverNo(info.getDriverNo());
        answer.setPhone(driver.phone);
        answer.setName(info.getName());
        answer.setEntityName(info.getEntityName());
        answer.setCityId(info.getCityId());
        answer.setCityName(info.getCityName());
        answer.setDriverType(info.getDriverType());
        answer.setIdCard(info.getIdCard());
        answer.setLicenseCardNo(info.getLicenseCardNo());
        answer.setPlateNo(info.getPlateNo());
        answer.setOnDutyStatus(info.getOnDutyStatus());
        answer.setStatus(info.getStatus());
        answer.setTransportId(info.getTransportId());
        answer.setRegisterTime(info.getRegisterTime());
        answer.setLastLoginTime(info.getLastLoginTime());
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
