// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// Order history, reports and appeals. The history and the order report list are the driver's orders
// held in OrderBook (api.part(OrderBook.class)), read, never changed: the history lists the orders that
// ended or wait for payment (FINISHED, CANCELED, WAITING_PAYMENT), the report list also the booked
// orders not started (NO_START); both newest first, filtered by the request (statuses, business types,
// flow codes, reported or not, order date from/to) and cut into pages of PAGE_SIZE. An order's detail
// carries its trip times (the app draws the track gathered in between) and its fee items: the bill it
// was charged, or, for an order without one, priced by the order's price rule over the trip. Reports (one per order, with a reason from the report reasons,
// a description and photos) and dispositions with their appeals are this module's own state: a
// disposition (FREEZE or BANNED, made by a tester) takes the driver's account out of NORMAL (DutyApi);
// the driver may appeal it once within APPEAL_DAYS (after that it is TIMEOUT); a tester decides the
// appeal, and a SUCCEED lifts the disposition.
package standin.api;

import com.android.networklibrary.MyConverter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obdator.mylibrary.utils.basebean.AppConfig;
import com.obdator.mylibrary.utils.basebean.AppealInfoDTO;
import com.obdator.mylibrary.utils.basebean.AppealListDTO;
import com.obdator.mylibrary.utils.basebean.HistoryOrderDetailDto;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.OrderHistoryDTO;
import com.obdator.mylibrary.utils.basebean.OrderPriceDto;
import com.obdator.mylibrary.utils.basebean.ReportCombo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps report, disposition and appeal records in one State object guarded by its own monitor, and
 * reads order data under the OrderBook's monitor; orders and report take that monitor after the
 * State's. The routes registered in install hand each call to State, and the tester routes render
 * dispositions through view. After a disposition is added or an appeal is decided, accountFollows
 * gathers the driver's standing types outside the State lock and sets BANNED, FROZEN or NORMAL in
 * DutyApi.State. Report, disposition and appeal numbers join today's yyMMdd date with a per-State
 * counter padded to four digits.
 */
public class HistoryApi {

    /** Orders, dispositions per page. */
    public static final int PAGE_SIZE = 10;
    /** How long after a disposition the driver may appeal it. */
    public static final int APPEAL_DAYS = 7;

    /** The order is not one of the driver's (or not in a state the call takes). */
    public static final String NO_ORDER = "0121001";
    public static final String ALREADY_REPORTED = "0121002";
    /** A reason code that is not in the list offered. */
    public static final String BAD_REASON = "0121003";
    public static final String NO_DISPOSITION = "0121004";
    public static final String ALREADY_APPEALED = "0121005";
    public static final String APPEAL_TIMEOUT = "0121006";
    public static final String NO_APPEAL = "0121007";

    /** Tester: a disposition against a driver: {"driver": token/phone/driver number, "disposeType", "disposeCause", "disposeResult"}. */
    public static final String DISPOSE = "standin/dispose";
    /** Tester: decides an appeal: {"appealNo", "appealStatus": "SUCCEED" or "FAILURE"}. */
    public static final String DECIDE = "standin/appeal/decide";
    /** Tester: the reports, and the dispositions with their appeals. */
    public static final String REPORTS = "standin/reports";
    public static final String APPEALS = "standin/appeals";

    static final List<String> HISTORY_STATUSES = Arrays.asList(OrderBook.FINISHED, OrderBook.CANCELED,
            OrderBook.WAITING_PAYMENT);
    static final List<String> REPORT_STATUSES = Arrays.asList(OrderBook.NO_START, OrderBook.FINISHED,
            OrderBook.CANCELED, OrderBook.WAITING_PAYMENT);
    /** States after the trip's bill was made. */
    static final List<String> BILLED = Arrays.asList(OrderBook.WAITING_PAYMENT, OrderBook.FINISHED);

    /** A report the driver filed on an order. */
    public static class Report {
        public final String reportNo;
        public final String orderNo;
        public final String token;
        public final String reasonCode;
        public final String reason;
        public final String remark;
        public final List<byte[]> photos;
        public final long time = System.currentTimeMillis();

        Report(String reportNo, String orderNo, String token, String reasonCode, String reason, String remark,
                List<byte[]> photos) {
            this.reportNo = reportNo;
            this.orderNo = orderNo;
            this.token = token;
            this.reasonCode = reasonCode;
            this.reason = reason;
            this.remark = remark;
            this.photos = photos;
        }
    }

    /** A measure the platform took against a driver, and the driver's appeal of it (null while none). */
    public static class Disposition {
        public final String disposeNo;
        public final String token;
        /** FREEZE (account frozen) or BANNED (may not go on duty). */
        public final String type;
        public final String cause;
        public final String result;
        public final long time;
        public Appeal appeal;

        Disposition(String disposeNo, String token, String type, String cause, String result, long time) {
            this.disposeNo = disposeNo;
            this.token = token;
            this.type = type;
            this.cause = cause;
            this.result = result;
            this.time = time;
        }
    }

    public static class Appeal {
        public final String appealNo;
        public final String reasonCode;
        public final String reason;
        public final String content;
        public final List<String> photoUrls;
        public final long time = System.currentTimeMillis();
        /** WAIT, then SUCCEED or FAILURE. */
        public String status = "WAIT";

        Appeal(String appealNo, String reasonCode, String reason, String content, List<String> photoUrls) {
            this.appealNo = appealNo;
            this.reasonCode = reasonCode;
            this.reason = reason;
            this.content = content;
            this.photoUrls = photoUrls;
        }
    }

    /** The module's state, reached by others with api.part(HistoryApi.State.class). */
    public static class State {
        private final ApiStandIn api;
        private final Map<String, String> reportReasons = new LinkedHashMap<>();
        private final Map<String, String> appealReasons = new LinkedHashMap<>();
        /** By order number: an order is reported once. */
        private final Map<String, Report> reports = new LinkedHashMap<>();
        private final List<Disposition> dispositions = new ArrayList<>();
        private int nextReportNo = 1;
        private int nextDisposeNo = 1;
        private int nextAppealNo = 1;

        State(ApiStandIn api) {
            this.api = api;
            reportReasons.put("PASSENGER_LATE", "乘客迟到或未到上车点");
            reportReasons.put("CHANGE_DESTINATION", "乘客要求更改目的地");
            reportReasons.put("EXTRA_PASSENGERS", "乘客人数超过核载");
            reportReasons.put("PROHIBITED_ITEMS", "乘客携带违禁物品");
            reportReasons.put("UNCIVIL_BEHAVIOUR", "乘客不文明行为");
            reportReasons.put("ACCIDENT", "行程中发生交通事故");
            reportReasons.put("OTHER", "其他");
            appealReasons.put("DISAGREE", "对处置结果有异议");
            appealReasons.put("FALSE_COMPLAINT", "乘客投诉不实");
            appealReasons.put("LOCATION_ERROR", "定位误差导致误判");
            appealReasons.put("OTHER", "其他");
        }

        private OrderBook book() {
            return api.part(OrderBook.class);
        }

        // ------------------------------------------------------------ orders

        /** A page (from 1) of the driver's orders in the given states, filtered as the call asks. */
        synchronized List<OrderHistoryDTO> orders(ApiStandIn.Call call, List<String> shown) {
            OrderBook book = book();
            List<String> statuses = strings(call.body, "statuses");
            List<String> types = strings(call.body, "businessTypes");
            List<String> flows = strings(call.body, "flowCodes");
            String reported = call.str("isReported");
            long begin = (long) call.doubleOr("beginTime", 0);
            long end = (long) call.doubleOr("endTime", 0);
            List<OrderHistoryDTO> found = new ArrayList<>();
            synchronized (book) {
                for (OrderBook.Order order : book.ordersOf(call.token)) {
                    if (!shown.contains(order.status)
                            || !statuses.isEmpty() && !statuses.contains(order.status)
                            || !types.isEmpty() && !types.contains(order.orderType)
                            || !flows.isEmpty() && !flows.contains(order.flowCode)
                            || reported != null && Boolean.parseBoolean(reported) != reports.containsKey(order.orderNo)
                            || begin > 0 && order.publishTime < begin
                            || end > 0 && order.publishTime > end) {
                        continue;
                    }
                    found.add(item(order));
                }
            }
            return page(found, call.intOr("curPage", 1));
        }

        private OrderHistoryDTO item(OrderBook.Order order) {
            OrderHistoryDTO dto = new OrderHistoryDTO();
            dto.setOrderNo(order.orderNo);
            dto.setBusinessType(order.orderType);
            dto.setFlowName(flowName(order.flowCode));
            dto.setOrderDate(order.publishTime);
            dto.setStartAddress(order.startAddr);
            dto.setDestinationAddress(order.endAddr);
            dto.setOrderStatus(order.status);
            dto.setAmount(driverIncome(order));
            dto.setReported(reports.containsKey(order.orderNo));
            return dto;
        }

        /** The name of the order's flow (channel) from the app config's flows; null when it has none. */
        private String flowName(String flowCode) {
            AppConfig config = api.getConfig();
            if (config == null || config.getFlows() == null) {
                return null;
            }
            for (AppConfig.FlowsDTO flow : config.getFlows()) {
                if (flow.getId() != null && flow.getId().equals(flowCode)) {
                    return flow.getName();
                }
            }
            return null;
        }

        /** The driver's order with the trip's times and fee items. */
        HistoryOrderDetailDto detail(ApiStandIn.Call call) {
            String orderNo = call.required("orderNo", "订单号不能为空");
            OrderBook book = book();
            synchronized (book) {
                OrderBook.Order order = book.find(orderNo);
                if (order == null || !call.token.equals(order.driverToken) || !HISTORY_STATUSES.contains(order.status)) {
                    throw new ApiStandIn.ApiError(NO_ORDER, "订单不存在");
                }
                if (order.bill != null) {
                    // the bill the trip was charged (OrderApi's sendBilling and waitingPayment)
                    return order.toHistoryDetail();
                }
                HistoryOrderDetailDto dto = new HistoryOrderDetailDto();
                dto.setOrderNo(order.orderNo);
                dto.setOrderType(order.orderType);
                dto.setBillingType(order.priceRule.getMode());
                dto.setPublishOrderTime(order.publishTime);
                dto.setStartAddr(order.startAddr);
                dto.setStartLat(order.startLat);
                dto.setStartLng(order.startLng);
                dto.setEndAddr(order.endAddr);
                dto.setEndLat(order.endLat);
                dto.setEndLng(order.endLng);
                String phone = order.passengerMobilePhone;
                dto.setPassengerMobilePhone(phone == null || phone.length() < 4 ? phone : phone.substring(phone.length() - 4));
                long aboard = order.timeOf(OrderBook.TAKING_PASSENGER);
                long arrived = order.timeOf(OrderBook.WAITING_SEND_BILLING);
                if (aboard > 0 && arrived >= aboard) {
                    dto.setStartTime(aboard);
                    dto.setEndTime(arrived);
                }
                OrderPriceDto price = price(order);
                dto.setOrderPrice(price);
                dto.setTotalFee(OrderBook.money(total(order, price)));
                return dto;
            }
        }

        /** The fee items: the trip priced by the order's rule, waiting beyond the free minutes, the fixed fees. */
        static OrderPriceDto price(OrderBook.Order order) {
            OrderAssignDTO.PriceCalRule rule = order.priceRule;
            int metres = order.driverMetre;
            long seconds = tripSeconds(order);
            OrderBook.Fare fare = OrderBook.fare(metres, seconds, rule);
            OrderPriceDto price = new OrderPriceDto();
            price.setStartFee(OrderBook.money(fare.startFee));
            price.setNormalFee(OrderBook.money(fare.distanceFee));
            price.setTimeFee(OrderBook.money(fare.timeFee));
            price.setEmptyFee(OrderBook.money(fare.farFee));
            price.setEmptyDistance(farMetres(metres, rule));
            price.setLimitFee(OrderBook.money(rule.getLimitFee()));
            if ("BASE_FEE".equals(rule.getMode())) {
                price.setNormalDistance(metres);
                price.setNormalTime((int) seconds);
                double metered = fare.timeFee + fare.distanceFee + fare.farFee;
                price.setLimitPay(OrderBook.money(Math.max(0, rule.getLimitFee() - metered)));
            } else {
                int packageMetres = (int) Math.round(rule.getStartPackageDistance() * 1000);
                int packageSeconds = rule.getStartPackageTime() * 60;
                price.setStartPackageDistance(packageMetres);
                price.setStartPackageTime(packageSeconds);
                price.setNormalDistance(Math.max(0, metres - packageMetres));
                price.setNormalTime((int) Math.max(0, seconds - packageSeconds));
                price.setLimitPay(OrderBook.money(0));
            }
            long waited = waitSeconds(order);
            long waitMinutes = (waited + 59) / 60;
            double waitFee = Math.max(0, waitMinutes - rule.getFreeWaitTime()) * rule.getWaitPrice();
            price.setWaitTime((int) waited);
            price.setWaitFee(OrderBook.money(waitFee));
            price.setHighwayFee(OrderBook.money(rule.getHighwayFee()));
            price.setPontageFee(OrderBook.money(rule.getPontageFee()));
            price.setParkFee(OrderBook.money(rule.getParkFee()));
            double sum = fare.total + waitFee + rule.getHighwayFee() + rule.getPontageFee() + rule.getParkFee();
            price.setTotalFee(OrderBook.money(sum));
            return price;
        }

        /** The trip's seconds from boarding to arrival; the planned minutes when the trip was not driven. */
        static long tripSeconds(OrderBook.Order order) {
            long aboard = order.timeOf(OrderBook.TAKING_PASSENGER);
            long arrived = order.timeOf(OrderBook.WAITING_SEND_BILLING);
            return aboard > 0 && arrived >= aboard ? (arrived - aboard) / 1000 : order.driverMinute * 60L;
        }

        static long waitSeconds(OrderBook.Order order) {
            long came = order.timeOf(OrderBook.WAITING_PASSENGER);
            long aboard = order.timeOf(OrderBook.TAKING_PASSENGER);
            return came > 0 && aboard >= came ? (aboard - came) / 1000 : 0;
        }

        /** Metres of the trip inside the rule's far-trip bands. */
        static int farMetres(int metres, OrderAssignDTO.PriceCalRule rule) {
            int far = 0;
            if (rule.getEmptyPriceRule() != null) {
                for (OrderAssignDTO.PriceCalRule.EmptyPriceRule band : rule.getEmptyPriceRule()) {
                    int start = band.getStartMetre() * 1000;
                    int end = band.getEndMetre() * 1000;
                    far += Math.max(0, Math.min(metres, end) - start);
                }
            }
            return far;
        }

        /** What the order costs: the bill when one was made, else the priced items; nothing for a cancel. */
        static double total(OrderBook.Order order, OrderPriceDto price) {
            if (!BILLED.contains(order.status)) {
                return 0;
            }
            return order.totalFee > 0 ? order.totalFee : price.getTotalFee().doubleValue();
        }

        /** The driver's share: as billed, else the total less the platform's commission. */
        static double driverIncome(OrderBook.Order order) {
            if (!BILLED.contains(order.status)) {
                return 0;
            }
            if (order.driverIncome > 0) {
                return order.driverIncome;
            }
            return OrderBook.round2(total(order, price(order)) * (1 - order.commission));
        }

        // ------------------------------------------------------------ reports

        public synchronized List<ReportCombo> reportReasons() {
            return combos(reportReasons);
        }

        /** Files the driver's report on one of his orders; each order is reported once. */
        synchronized Report report(ApiStandIn.Call call) {
            String orderNo = call.required("orderNo", "订单号不能为空");
            String code = call.required("orderReportType", "请选择报备原因");
            String remark = call.required("reportRemark", "请输入详情描述");
            OrderBook book = book();
            synchronized (book) {
                OrderBook.Order order = book.find(orderNo);
                if (order == null || !call.token.equals(order.driverToken) || !REPORT_STATUSES.contains(order.status)) {
                    throw new ApiStandIn.ApiError(NO_ORDER, "订单不存在");
                }
            }
            if (reports.containsKey(orderNo)) {
                throw new ApiStandIn.ApiError(ALREADY_REPORTED, "该订单已经报备过");
            }
            String reason = reportReasons.get(code);
            if (reason == null) {
                throw new ApiStandIn.ApiError(BAD_REASON, "未知的报备原因: " + code);
            }
            Report report = new Report(String.format("BB%s%04d", day(), nextReportNo++), orderNo, call.token, code, reason,
                    remark, photos(call));
            reports.put(orderNo, report);
            log("司机 " + call.driver.info.getDriverNo() + " 报备订单 " + orderNo + "：" + reason + "，" + report.photos.size() + " 张照片");
            return report;
        }

        public synchronized Report reportOf(String orderNo) {
            return reports.get(orderNo);
        }

        public synchronized List<Report> reports() {
            return new ArrayList<>(reports.values());
        }

        // ------------------------------------------------------------ dispositions and appeals

        public synchronized List<ReportCombo> appealReasons() {
            return combos(appealReasons);
        }

        /** A disposition against the driver of the token at the given time (ms); his account leaves NORMAL. */
        public Disposition dispose(String token, String type, String cause, String result, long time) {
            if (!"FREEZE".equals(type) && !"BANNED".equals(type)) {
                throw new ApiStandIn.ApiError("0100400", "处置类型是 FREEZE 或 BANNED，不是 " + type);
            }
            ApiStandIn.Driver driver = api.driver(token);
            if (driver == null) {
                throw new ApiStandIn.ApiError("0100400", "没有这个司机: " + token);
            }
            Disposition disposition;
            synchronized (this) {
                disposition = new Disposition(String.format("CZ%s%04d", day(), nextDisposeNo++), token, type, cause,
                        result, time);
                dispositions.add(disposition);
            }
            log("司机 " + driver.info.getDriverNo() + " 被处置 " + disposition.disposeNo + " " + type + "：" + cause);
            accountFollows(token);
            return disposition;
        }

        /** A page (from 1) of the driver's dispositions, newest first, with their appeal states. */
        synchronized List<AppealListDTO> dispositions(String token, int curPage) {
            List<AppealListDTO> mine = new ArrayList<>();
            for (int i = dispositions.size() - 1; i >= 0; i--) {
                Disposition d = dispositions.get(i);
                if (!d.token.equals(token)) {
                    continue;
                }
                AppealListDTO dto = new AppealListDTO();
                dto.setDisposeNo(d.disposeNo);
                dto.setDisposeType(d.type);
                dto.setDisposeCause(d.cause);
                dto.setDisposeResult(d.result);
                dto.setDisposeTime(d.time);
                dto.setAppealStatus(appealStatus(d));
                dto.setAppealNo(d.appeal == null ? null : d.appeal.appealNo);
                mine.add(dto);
            }
            mine.sort((a, b) -> Long.compare(b.getDisposeTime(), a.getDisposeTime()));
            return page(mine, curPage);
        }

        /** The appeal's state; TIMEOUT when the time to appeal has passed without one; null while it may be made. */
        private static String appealStatus(Disposition d) {
            if (d.appeal != null) {
                return d.appeal.status;
            }
            return expired(d) ? "TIMEOUT" : null;
        }

        private static boolean expired(Disposition d) {
            return System.currentTimeMillis() - d.time > APPEAL_DAYS * 24L * 3600 * 1000;
        }

        /** The driver appeals one of his dispositions, once, within APPEAL_DAYS. */
        Appeal appeal(ApiStandIn.Call call) {
            String disposeNo = call.required("disposeNo", "处置单号不能为空");
            String code = call.required("appealTypeId", "请选择申诉原因");
            String content = call.required("appealContent", "请输入详情描述");
            Appeal appeal;
            synchronized (this) {
                Disposition d = disposition(disposeNo);
                if (d == null || !d.token.equals(call.token)) {
                    throw new ApiStandIn.ApiError(NO_DISPOSITION, "处置记录不存在");
                }
                if (d.appeal != null) {
                    throw new ApiStandIn.ApiError(ALREADY_APPEALED, "该处置已经申诉过");
                }
                if (expired(d)) {
                    throw new ApiStandIn.ApiError(APPEAL_TIMEOUT, "已超过申诉期限");
                }
                String reason = appealReasons.get(code);
                if (reason == null) {
                    throw new ApiStandIn.ApiError(BAD_REASON, "未知的申诉原因: " + code);
                }
                String appealNo = String.format("SS%s%04d", day(), nextAppealNo++);
                List<String> urls = new ArrayList<>();
                List<byte[]> photos = photos(call);
                for (int i = 0; i < photos.size(); i++) {
                    String path = "files/appeal/" + appealNo + "/" + (i + 1) + ".jpg";
                    byte[] bytes = photos.get(i);
                    api.fileRoute(path, () -> bytes);
                    urls.add(api.baseUrl() + path);
                }
                appeal = new Appeal(appealNo, code, reason, content, urls);
                d.appeal = appeal;
            }
            log("司机 " + call.driver.info.getDriverNo() + " 申诉处置 " + disposeNo + "（" + appeal.appealNo + "）：" + appeal.reason);
            return appeal;
        }

        synchronized AppealInfoDTO appealInfo(ApiStandIn.Call call) {
            String appealNo = call.required("appealNo", "申诉编号不能为空");
            for (Disposition d : dispositions) {
                if (d.appeal != null && d.appeal.appealNo.equals(appealNo) && d.token.equals(call.token)) {
                    AppealInfoDTO dto = new AppealInfoDTO();
                    dto.setAppealNo(appealNo);
                    dto.setAppealType(d.appeal.reason);
                    dto.setAppealContent(d.appeal.content);
                    dto.setAppealImagesPath(new ArrayList<>(d.appeal.photoUrls));
                    return dto;
                }
            }
            throw new ApiStandIn.ApiError(NO_APPEAL, "申诉不存在");
        }

        /** Decides a waiting appeal: SUCCEED lifts the disposition, FAILURE keeps it. */
        public Disposition decide(String appealNo, String status) {
            if (!"SUCCEED".equals(status) && !"FAILURE".equals(status)) {
                throw new ApiStandIn.ApiError("0100400", "申诉结果是 SUCCEED 或 FAILURE，不是 " + status);
            }
            Disposition decided = null;
            synchronized (this) {
                for (Disposition d : dispositions) {
                    if (d.appeal != null && d.appeal.appealNo.equals(appealNo)) {
                        decided = d;
                    }
                }
                if (decided == null) {
                    throw new ApiStandIn.ApiError(NO_APPEAL, "申诉不存在");
                }
                if (!"WAIT".equals(decided.appeal.status)) {
                    throw new ApiStandIn.ApiError(ALREADY_APPEALED, "申诉已处理");
                }
                decided.appeal.status = status;
            }
            log("申诉 " + appealNo + " -> " + status);
            accountFollows(decided.token);
            return decided;
        }

        public synchronized Disposition disposition(String disposeNo) {
            for (Disposition d : dispositions) {
                if (d.disposeNo.equals(disposeNo)) {
                    return d;
                }
            }
            return null;
        }

        public synchronized List<Disposition> dispositions() {
            return new ArrayList<>(dispositions);
        }

        /** The account status follows the dispositions standing (not lifted by an appeal): BANNED before FROZEN. */
        private void accountFollows(String token) {
            Set<String> standing = new HashSet<>();
            synchronized (this) {
                for (Disposition d : dispositions) {
                    if (d.token.equals(token) && (d.appeal == null || !"SUCCEED".equals(d.appeal.status))) {
                        standing.add(d.type);
                    }
                }
            }
            DutyApi.State duty = api.part(DutyApi.State.class);
            if (duty != null) {
                duty.setAccountStatus(token, standing.contains("BANNED") ? "BANNED"
                        : standing.contains("FREEZE") ? "FROZEN" : "NORMAL");
            }
        }

        // ------------------------------------------------------------ helpers

        private static List<ReportCombo> combos(Map<String, String> reasons) {
            List<ReportCombo> list = new ArrayList<>();
            for (Map.Entry<String, String> reason : reasons.entrySet()) {
                ReportCombo combo = new ReportCombo();
                combo.setCode(reason.getKey());
                combo.setMsg(reason.getValue());
                list.add(combo);
            }
            return list;
        }

        /** The photos of a multipart call's "files" field (one part per photo). */
        private static List<byte[]> photos(ApiStandIn.Call call) {
            List<byte[]> photos = new ArrayList<>();
            for (int n = 1; ; n++) {
                byte[] bytes = call.files.get(n == 1 ? "files" : "files#" + n);
                if (bytes == null) {
                    return photos;
                }
                if (bytes.length > 0) {
                    photos.add(bytes);
                }
            }
        }
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State(api));

        api.route(MyConverter.Api.ORDER_HISTORY, call -> state.orders(call, HISTORY_STATUSES));
        api.route(MyConverter.Api.HISTORY_DETAIL, state::detail);
        api.route(MyConverter.Api.ORDER_REPORT_LIST, call -> state.orders(call, REPORT_STATUSES));
        api.route(MyConverter.Api.REPORT_COMBO, call -> state.reportReasons());
        api.route(MyConverter.Api.REPORT_SUBMIT, call -> {
            state.report(call);
            return null;
        });
        api.route(MyConverter.Api.APPEAL_LIST, call -> state.dispositions(call.token, call.intOr("curPage", 1)));
        api.route(MyConverter.Api.APPEAL_INFO, state::appealInfo);
        api.route(MyConverter.Api.APPEAL_COMBO, call -> state.appealReasons());
        api.route(MyConverter.Api.APPEAL_SUBMIT, call -> {
            state.appeal(call);
            return null;
        });

        api.openRoute(DISPOSE, call -> {
            String who = call.required("driver", "driver 不能为空");
            ApiStandIn.Driver driver = api.part(OrderBook.class).findDriver(who);
            if (driver == null) {
                throw new ApiStandIn.ApiError("0100400", "没有这个司机: " + who);
            }
            Disposition d = state.dispose(driver.token, call.required("disposeType", "disposeType 不能为空"),
                    call.required("disposeCause", "disposeCause 不能为空"), call.required("disposeResult", "disposeResult 不能为空"),
                    System.currentTimeMillis());
            return view(api, d);
        });
        api.openRoute(DECIDE, call -> view(api, state.decide(call.required("appealNo", "appealNo 不能为空"),
                call.required("appealStatus", "appealStatus 不能为空"))));
        api.openRoute(REPORTS, call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Report r : state.reports()) {
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("reportNo", r.reportNo);
                view.put("orderNo", r.orderNo);
                ApiStandIn.Driver driver = api.driver(r.token);
                view.put("driverNo", driver == null ? null : driver.info.getDriverNo());
                view.put("reason", r.reason);
                view.put("remark", r.remark);
                view.put("photos", r.photos.size());
                view.put("time", time(r.time));
                list.add(view);
            }
            return list;
        });
        api.openRoute(APPEALS, call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Disposition d : state.dispositions()) {
                list.add(view(api, d));
            }
            return list;
        });
    }

    private static Map<String, Object> view(ApiStandIn api, Disposition d) {
        Map<String, Object> view = new LinkedHashMap<>();
        synchronized (api.part(State.class)) {
            view.put("disposeNo", d.disposeNo);
            ApiStandIn.Driver driver = api.driver(d.token);
            view.put("driverNo", driver == null ? null : driver.info.getDriverNo());
            view.put("disposeType", d.type);
            view.put("disposeCause", d.cause);
            view.put("disposeResult", d.result);
            view.put("disposeTime", time(d.time));
            view.put("appealStatus", State.appealStatus(d));
            if (d.appeal != null) {
                view.put("appealNo", d.appeal.appealNo);
                view.put("appealReason", d.appeal.reason);
                view.put("appealContent", d.appeal.content);
                view.put("appealPhotos", d.appeal.photoUrls);
            }
        }
        return view;
    }

    /** The strings of a JSON array field; empty when absent. */
    static List<String> strings(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonArray()) {
            return Collections.emptyList();
        }
        List<String> list = new ArrayList<>();
        for (JsonElement item : value.getAsJsonArray()) {
            if (!item.isJsonNull()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    static <T> List<T> page(List<T> all, int curPage) {
        int from = (Math.max(curPage, 1) - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static String day() {
        return new SimpleDateFormat("yyMMdd").format(new Date());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static void log(String line) {
        System.out.println("[历史/报备/申诉] " + line);
    }
}
