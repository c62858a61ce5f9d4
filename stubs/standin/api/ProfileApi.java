// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// The personal center's account calls: changing the login phone with an SMS code (changePhoneCode sends
// a fresh code for the new phone and prints it in the stand-in's log, changePhone checks it and moves the
// driver's login to the new phone), the driver's messages (system notices for everybody, personal
// messages for one driver; newest first, one page at a time) and the help questions.
package standin.api;

import com.android.networklibrary.MyConverter;
import com.obdator.mylibrary.utils.basebean.NewsDto;
import com.obdator.mylibrary.utils.basebean.QuestionsDTO;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ProfileApi {

    /** The new phone belongs to a driver already (the app shows it under the phone field). */
    public static final String PHONE_TAKEN = "0120030";
    /** The code does not match the one sent for that phone (or none was sent). */
    public static final String CODE_WRONG = "0120031";
    /** The code was sent longer than CODE_TTL_MS ago. */
    public static final String CODE_EXPIRED = "0120032";
    public static final String PHONE_INVALID = "0120033";
    public static final String BAD_MSG_TYPE = "0120034";

    public static final String SYSTEM = "SYSTEM";
    public static final String PERSONAL = "PERSONAL";
    /**
     * Tester: adds a message: {"driver": token/phone/driver number, "title", "content"}; without a
     * driver it is a system notice for every driver.
     */
    public static final String MESSAGE = "standin/message";

    /** How long a sent code is accepted. */
    public static final long CODE_TTL_MS = 5 * 60 * 1000L;
    /** Messages per page of msgPage. */
    public static final int PAGE_SIZE = 10;

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A code sent for a phone change: to which phone, and when. */
    static class SentCode {
        final String phone;
        final String code;
        final long sentAt;

        SentCode(String phone, String code, long sentAt) {
            this.phone = phone;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** One held message: its type, the driver it is for (null = every driver of a system notice) and its content. */
    static class Message {
        final String type;
        final String driverNo;
        final NewsDto news;

        Message(String type, String driverNo, NewsDto news) {
            this.type = type;
            this.driverNo = driverNo;
            this.news = news;
        }
    }

    /** The module's state: codes sent per driver, the messages and the help questions. */
    public static class State {
        private final ApiStandIn api;
        private final SecureRandom random = new SecureRandom();
        /** By driver number: the last code sent for a phone change. */
        private final Map<String, SentCode> codes = new HashMap<>();
        private final List<Message> messages = new ArrayList<>();
        private final List<QuestionsDTO> questions = new ArrayList<>();
        private int nextMessageId = 1;

        State(ApiStandIn api) {
            this.api = api;
        }

        /**
         * Adds a message: SYSTEM (token null = for every driver) or PERSONAL (for the driver of the
         * token). It lists first; the app shows it when it loads its message lists again (a push
         * notice makes it reload them).
         */
        public synchronized NewsDto addMessage(String msgType, String token, String title, String content) {
            if (!SYSTEM.equals(msgType) && !PERSONAL.equals(msgType)) {
                throw new IllegalArgumentException("message type is SYSTEM or PERSONAL, not " + msgType);
            }
            String driverNo = null;
            if (token != null) {
                ApiStandIn.Driver driver = api.driver(token);
                if (driver == null) {
                    throw new IllegalArgumentException("no driver with token " + token);
                }
                driverNo = driver.info.getDriverNo();
            } else if (PERSONAL.equals(msgType)) {
                throw new IllegalArgumentException("a personal message needs the driver's token");
            }
            NewsDto news = new NewsDto();
            news.setId(nextMessageId++);
            news.setMsgTitle(title);
            news.setMsgContent(content);
            news.setPushTime(System.currentTimeMillis());
            messages.add(new Message(msgType, driverNo, news));
            return news;
        }

        /** Page curPage (from 1) of the driver's messages of a type, newest first; empty past the end. */
        public synchronized List<NewsDto> page(ApiStandIn.Driver driver, String msgType, int curPage) {
            String driverNo = driver.info.getDriverNo();
            List<NewsDto> mine = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (m.type.equals(msgType) && (m.driverNo == null || m.driverNo.equals(driverNo))) {
                    mine.add(m.news);
                }
            }
            int from = (Math.max(curPage, 1) - 1) * PAGE_SIZE;
            if (from >= mine.size()) {
                return new ArrayList<>();
            }
            return new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + PAGE_SIZE)));
        }

        /** Adds a help question; types containing ORDER are order questions. */
        public synchronized QuestionsDTO addQuestion(String name, String url, String type) {
            QuestionsDTO question = new QuestionsDTO();
            question.setName(name);
            question.setUrl(url);
            question.setType(type);
            questions.add(question);
            return question;
        }

        public synchronized List<QuestionsDTO> questions() {
            return new ArrayList<>(questions);
        }

        /** The code last sent to the driver of the token for changing to phone; null when none. */
        public synchronized String sentCode(String token, String phone) {
            ApiStandIn.Driver driver = api.driver(token);
            SentCode sent = driver == null ? null : codes.get(driver.info.getDriverNo());
            return sent != null && sent.phone.equals(phone) ? sent.code : null;
        }

        synchronized String sendCode(ApiStandIn.Driver driver, String phone) {
            checkFree(driver, phone);
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(driver.info.getDriverNo(), new SentCode(phone, code, System.currentTimeMillis()));
            System.out.println("ApiStandIn: change-phone code for " + phone + " (driver " + driver.info.getDriverNo()
                    + "): " + code);
            return code;
        }

        synchronized void changePhone(ApiStandIn.Driver driver, String phone, String code) {
            String driverNo = driver.info.getDriverNo();
            SentCode sent = codes.get(driverNo);
            if (sent == null || !sent.phone.equals(phone) || !sent.code.equals(code)) {
                throw new ApiStandIn.ApiError(CODE_WRONG, "验证码错误");
            }
            if (System.currentTimeMillis() - sent.sentAt > CODE_TTL_MS) {
                codes.remove(driverNo);
                throw new ApiStandIn.ApiError(CODE_EXPIRED, "验证码已过期，请重新获取");
            }
            checkFree(driver, phone);
            codes.remove(driverNo);
            String old;
            synchronized (driver) {
                old = driver.phone;
                driver.phone = phone;
                driver.info.setPhone(phone);
            }
            LoginApi.State login = api.part(LoginApi.State.class);
            String password = login == null ? null : login.passwords.remove(old);
            if (password != null) {
                // the password goes with the login to the new phone
                login.passwords.put(phone, password);
            }
            addMessage(PERSONAL, driver.token, "手机号已更换",
                    "您的登录手机号已由" + mask(old) + "更换为" + mask(phone) + "，请使用新手机号登录。");
        }

        /** The phone must be a mobile number that no driver (this one included) logs in with. */
        private void checkFree(ApiStandIn.Driver driver, String phone) {
            if (!MOBILE.matcher(phone).matches()) {
                throw new ApiStandIn.ApiError(PHONE_INVALID, "请输入正确的手机号");
            }
            if (phone.equals(driver.phone)) {
                throw new ApiStandIn.ApiError(PHONE_TAKEN, "新手机号与当前手机号相同");
            }
            for (ApiStandIn.Driver other : api.drivers().values()) {
                if (phone.equals(other.phone)) {
                    throw new ApiStandIn.ApiError(PHONE_TAKEN, "该手机号已被使用");
                }
            }
        }

        private static String mask(String phone) {
            return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        }
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State(api));
        // what the server holds from the start: a notice for every driver and the help pages
        state.addMessage(SYSTEM, null, "欢迎使用司机端", "接单前请确认证件在有效期内，出车注意安全。");
        state.addQuestion("乘客未到上车点怎么办", helpPage("乘客未到上车点怎么办",
                "到达上车点后请点击“到达”，等待期间可联系乘客；超过免费等待时间后可按规则取消订单。"), "ORDER_SERVICE");
        state.addQuestion("订单费用有疑问怎么办", helpPage("订单费用有疑问怎么办",
                "在行程中心找到该订单，查看费用明细；如仍有疑问，请通过“处置与申诉”提交申诉。"), "ORDER_FEE");
        state.addQuestion("行程结束后乘客未付款怎么办", helpPage("行程结束后乘客未付款怎么办",
                "未支付的订单会留在行程中心等待乘客支付，平台会提醒乘客；长时间未支付请联系客服。"), "ORDER_PAY");
        state.addQuestion("如何修改个人资料", helpPage("如何修改个人资料",
                "在个人中心进入“个人信息”，点击右上角“修改”，提交后等待审核。"), "ACCOUNT");
        state.addQuestion("如何更换手机号", helpPage("如何更换手机号",
                "在常用功能中点击“更改手机号”，输入新手机号并填写短信验证码，完成后用新手机号登录。"), "ACCOUNT");

        api.route(MyConverter.Api.CHANGE_PHONE_CODE, call -> {
            state.sendCode(call.driver, call.required("phone", "请输入手机号"));
            return null;
        });
        api.route(MyConverter.Api.CHANGE_PHONE_NUM, call -> {
            state.changePhone(call.driver, call.required("phone", "请输入手机号"), call.required("code", "请输入验证码"));
            return null;
        });
        api.route(MyConverter.Api.MSG_PAGE, call -> {
            String type = call.required("msgType", "缺少消息类型");
            if (!SYSTEM.equals(type) && !PERSONAL.equals(type)) {
                throw new ApiStandIn.ApiError(BAD_MSG_TYPE, "未知的消息类型: " + type);
            }
            return state.page(call.driver, type, call.intOr("curPage", 1));
        });
        api.route(MyConverter.Api.QUESTIONS, call -> state.questions());
        api.openRoute(MESSAGE, call -> {
            String who = call.str("driver");
            ApiStandIn.Driver driver = who == null ? null : api.part(OrderBook.class).findDriver(who);
            if (who != null && driver == null) {
                throw new ApiStandIn.ApiError("0100400", "没有这个司机: " + who);
            }
            return state.addMessage(driver == null ? SYSTEM : PERSONAL, driver == null ? null : driver.token,
                    call.required("title", "title 不能为空"), call.required("content", "content 不能为空"));
        });
    }

    /** A help page carried in the question itself (a data: URL), so it needs no other server. */
    static String helpPage(String title, String text) {
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        try {
            return "data:text/html;charset=utf-8," + java.net.URLEncoder.encode(html, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
