// Part of the API stand-in (see ApiStandIn and TripApi): the other version's personal center. Its
// messages are ProfileApi's: message_type 1 (service notices) the driver's own PERSONAL messages, 2
// (others) the SYSTEM notices, pagesize of them at page pageno (from 0), newest first. Kept here: each
// driver's emergency contact (a name and a mobile number; contact/list and contact/get answer it, as a
// list of one or none) and his feedback, each text with the answer it got. A tester answers a feedback
// (REPLY), which also tells the driver by a personal message. A driver shares the trip under way
// (share) by SMS with his emergency contact: no SMS is sent here, the stand-in prints it.
package standin.api;

import com.obdator.mylibrary.utils.basebean.NewsDto;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class TripProfileApi {
    /** Tester: answers a feedback: {"recordId", "reply"}. */
    public static final String REPLY = "standin/feedback/reply";
    public static final int SERVICE_NOTICES = 1;
    public static final int OTHERS = 2;
    /** share: the driver has no emergency contact; the order named is no trip of his under way. */
    public static final int NO_CONTACT = 10092;
    public static final int NOT_UNDER_WAY = 10093;

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .withZone(ZoneId.systemDefault());

    /** One feedback of a driver and the answer it got (null until answered). */
    static final class Feedback {
        final int id;
        final ApiStandIn.Driver driver;
        final String content;
        final long time = System.currentTimeMillis();
        String reply;

        Feedback(int id, ApiStandIn.Driver driver, String content) {
            this.id = id;
            this.driver = driver;
            this.content = content;
        }
    }

    /** The module's state: by driver number, the emergency contact; the feedback of every driver. */
    public static final class State {
        private final Map<String, Map<String, String>> contacts = new HashMap<>();
        private final List<Feedback> feedback = new ArrayList<>();

        synchronized List<Map<String, String>> contacts(ApiStandIn.Driver driver) {
            List<Map<String, String>> list = new ArrayList<>();
            Map<String, String> contact = contacts.get(driver.info.getDriverNo());
            if (contact != null) {
                list.add(contact);
            }
            return list;
        }

        synchronized void setContact(ApiStandIn.Driver driver, String name, String phone) {
            if (name == null || name.trim().isEmpty()) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "请填写紧急联系人姓名");
            }
            if (phone == null || !MOBILE.matcher(phone.trim()).matches()) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "请输入正确的手机号");
            }
            Map<String, String> contact = new LinkedHashMap<>();
            contact.put("name", name.trim());
            contact.put("phone", phone.trim());
            contacts.put(driver.info.getDriverNo(), contact);
        }

        synchronized Feedback addFeedback(ApiStandIn.Driver driver, String content) {
            if (content == null || content.trim().isEmpty()) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "请填写反馈内容");
            }
            Feedback added = new Feedback(feedback.size() + 1, driver, content.trim());
            feedback.add(added);
            return added;
        }

        /** The driver's feedback, newest first: title = his text, content = the answer. */
        synchronized List<Map<String, Object>> feedback(ApiStandIn.Driver driver) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = feedback.size() - 1; i >= 0; i--) {
                Feedback f = feedback.get(i);
                if (f.driver.info.getDriverNo().equals(driver.info.getDriverNo())) {
                    list.add(item(f.id, f.content, f.reply, f.time, 0));
                }
            }
            return list;
        }

        synchronized Feedback answer(int id, String reply) {
            if (id < 1 || id > feedback.size()) {
                throw new ApiStandIn.ApiError("0100400", "没有这条反馈: " + id);
            }
            Feedback f = feedback.get(id - 1);
            f.reply = reply;
            return f;
        }
    }

    public static void install(ApiStandIn api) {
        ProfileApi.State profile = api.part(ProfileApi.State.class);
        OrderBook book = api.part(OrderBook.class);
        State state = api.add(new State());

        TripApi.route(api, "message/list", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            int type = call.intOr("message_type", 0);
            if (type != SERVICE_NOTICES && type != OTHERS) {
                throw new TripApi.TripError(TripApi.BAD_REQUEST, "未知的消息类型: " + type);
            }
            int pageSize = Math.max(call.intOr("pagesize", 20), 1);
            List<Map<String, Object>> page = new ArrayList<>();
            for (NewsDto news : profile.page(driver, type == SERVICE_NOTICES ? ProfileApi.PERSONAL : ProfileApi.SYSTEM,
                    call.intOr("pageno", 0) + 1, pageSize)) {
                page.add(item(news.getId(), news.getMsgTitle(), news.getMsgContent(), news.getPushTime(), type));
            }
            return page;
        });
        TripApi.route(api, "contact/list", call -> state.contacts(TripApi.driver(call)));
        TripApi.route(api, "contact/get", call -> state.contacts(TripApi.driver(call)));
        TripApi.route(api, "contact/submit", call -> {
            state.setContact(TripApi.driver(call), call.str("name"), call.str("phone"));
            return null;
        });
        // data: the last 4 digits of the contact's mobile number
        TripApi.route(api, "share", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String trip;
            synchronized (book) {
                OrderBook.Order order = book.find(String.valueOf(call.str("orderId")));
                if (order == null || !driver.token.equals(order.driverToken) || !OrderBook.UNDER_WAY.contains(order.status)) {
                    throw new TripApi.TripError(NOT_UNDER_WAY, "没有进行中的行程");
                }
                trip = "订单 " + order.orderNo + "，" + order.startAddr + " -> " + order.endAddr;
            }
            List<Map<String, String>> contacts = state.contacts(driver);
            if (contacts.isEmpty()) {
                throw new TripApi.TripError(NO_CONTACT, "未设置紧急联系人");
            }
            String phone = contacts.get(0).get("phone");
            System.out.println("[API stand-in] SMS to " + phone + " (" + contacts.get(0).get("name") + "): 司机 "
                    + driver.info.getDriverNo() + "（" + driver.phone + "）正在行程中：" + trip);
            return phone.substring(phone.length() - 4);
        });
        TripApi.route(api, "feedback/submit", call -> {
            state.addFeedback(TripApi.driver(call), call.str("content"));
            return null;
        });
        TripApi.route(api, "feedback/list", call -> state.feedback(TripApi.driver(call)));
        api.openRoute(REPLY, call -> {
            String reply = call.required("reply", "reply 不能为空");
            Feedback answered = state.answer(call.intOr("recordId", 0), reply);
            profile.addMessage(ProfileApi.PERSONAL, answered.driver.token, "意见反馈已回复", reply);
            return item(answered.id, answered.content, answered.reply, answered.time, 0);
        });
    }

    /** An entry of a list as the app reads it (MessageBean). */
    static Map<String, Object> item(int id, String title, String content, long time, int type) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("recordId", id);
        item.put("title", title);
        item.put("content", content);
        item.put("createTime", TIME.format(Instant.ofEpochMilli(time)));
        item.put("type", type);
        item.put("messageType", type);
        return item;
    }
}
