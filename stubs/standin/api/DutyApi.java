// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// Duty: each driver's on/off-duty state with the periods he was on duty and where he switched, his
// account status for the self-check, and today's figures (finished orders, kilometres, online time).
// Finished orders come from the orders module, which reports each one with State.orderFinished(...).
// Whether a driver is on duty is one fact, kept in his info (Driver.info.onDutyStatus, ON_DUTY or
// OFF_DUTY), which the orders module reads too; going on duty offers him the orders that wait.
package standin.api;

import com.android.networklibrary.MyConverter;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DutyApi {

    /** The driver asks for the state he already is in (the app re-syncs its flag from the message). */
    public static final String ALREADY = "0120004";
    /** The driver may not go on duty (audit not approved, account not NORMAL). */
    public static final String NOT_ALLOWED = "0120005";

    /** One stretch on duty; end is 0 while it lasts. */
    public static class Period {
        public final long start;
        public long end;

        Period(long start) {
            this.start = start;
        }
    }

    /** A finished order as the day's figures count it. */
    public static class FinishedOrder {
        public final String orderNo;
        public final long finishedAt;
        public final double distanceMeters;

        FinishedOrder(String orderNo, long finishedAt, double distanceMeters) {
            this.orderNo = orderNo;
            this.finishedAt = finishedAt;
            this.distanceMeters = distanceMeters;
        }
    }

    /** The duty record of one driver. */
    public static class Duty {
        /** NORMAL, or another account status (e.g. FROZEN) that keeps the driver from duty. */
        public String accountStatus = "NORMAL";
        public double lat;
        public double lng;
        public String addr;
        public final List<Period> periods = new ArrayList<>();
        public final List<FinishedOrder> finished = new ArrayList<>();
    }

    /** The module's state, reached by other modules with api.part(DutyApi.State.class). */
    public static class State {
        private final ApiStandIn api;
        private final Map<String, Duty> duties = new ConcurrentHashMap<>();

        State(ApiStandIn api) {
            this.api = api;
        }

        /** The duty record of the driver with this token (made on first use). */
        public Duty duty(String token) {
            return duties.computeIfAbsent(token, t -> new Duty());
        }

        public boolean isOnDuty(String token) {
            ApiStandIn.Driver driver = api.driver(token);
            return driver != null && OrderBook.onDuty(driver);
        }

        /** Tokens of the drivers on duty now (the orders module offers orders to them). */
        public List<String> onDutyTokens() {
            List<String> tokens = new ArrayList<>();
            for (ApiStandIn.Driver driver : api.drivers().values()) {
                if (OrderBook.onDuty(driver)) {
                    tokens.add(driver.token);
                }
            }
            return tokens;
        }

        /** Sets the account status that driverStatus answers (NORMAL, FROZEN, ...). */
        public void setAccountStatus(String token, String status) {
            Duty duty = duty(token);
            synchronized (duty) {
                duty.accountStatus = status;
            }
        }

        /** Called by the orders module when an order of this driver is finished. */
        public void orderFinished(String token, String orderNo, long finishedAt, double distanceMeters) {
            Duty duty = duty(token);
            synchronized (duty) {
                duty.finished.add(new FinishedOrder(orderNo, finishedAt, distanceMeters));
            }
        }

        /**
         * Switches the driver on or off duty at the given place; an ApiError when he may not. On
         * duty, he is offered the orders that wait for a driver.
         */
        public void switchDuty(ApiStandIn.Driver driver, boolean onDuty, double lat, double lng, String addr) {
            Duty duty = duty(driver.token);
            synchronized (duty) {
                if (OrderBook.onDuty(driver) == onDuty) {
                    throw new ApiStandIn.ApiError(ALREADY, onDuty ? "司机已出车" : "司机已收车");
                }
                if (onDuty) {
                    String audit;
                    synchronized (driver) {
                        audit = driver.audit.getAuditStatus();
                    }
                    if (!"APPROVED".equals(audit)) {
                        throw new ApiStandIn.ApiError(NOT_ALLOWED, "资料未审核通过，暂不能出车");
                    }
                    if (!"NORMAL".equals(duty.accountStatus)) {
                        throw new ApiStandIn.ApiError(NOT_ALLOWED, "账号状态异常，暂不能出车");
                    }
                }
                long now = System.currentTimeMillis();
                if (onDuty) {
                    duty.periods.add(new Period(now));
                } else if (!duty.periods.isEmpty()) {
                    duty.periods.get(duty.periods.size() - 1).end = now;
                }
                synchronized (driver) {
                    driver.info.setOnDutyStatus(onDuty ? "ON_DUTY" : "OFF_DUTY");
                }
                duty.lat = lat;
                duty.lng = lng;
                duty.addr = addr;
            }
            OrderBook book = api.part(OrderBook.class);
            if (onDuty && book != null) {
                book.driverOnDuty(driver);
            }
        }

        /** The account status: the audit first, then the status kept here. */
        public String driverStatus(ApiStandIn.Driver driver) {
            String audit;
            synchronized (driver) {
                audit = driver.audit.getAuditStatus();
            }
            if (!"APPROVED".equals(audit)) {
                return "UNAPPROVED";
            }
            Duty duty = duty(driver.token);
            synchronized (duty) {
                return duty.accountStatus;
            }
        }

        /** Start of today (the stand-in's time zone), in ms. */
        public long todayStart() {
            long now = System.currentTimeMillis();
            ZoneId zone = ZoneId.systemDefault();
            return java.time.Instant.ofEpochMilli(now).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
        }

        /** Orders finished today. */
        public int todayCount(String token) {
            return todayOrders(token).size();
        }

        /** Kilometres of the orders finished today. */
        public double todayKilometres(String token) {
            double meters = 0;
            for (FinishedOrder order : todayOrders(token)) {
                meters += order.distanceMeters;
            }
            return meters / 1000.0;
        }

        /** Seconds on duty today (the running period counts up to now). */
        public long todayOnlineSeconds(String token) {
            long from = todayStart();
            long now = System.currentTimeMillis();
            long millis = 0;
            Duty duty = duty(token);
            synchronized (duty) {
                for (Period period : duty.periods) {
                    long start = Math.max(period.start, from);
                    long end = period.end == 0 ? now : period.end;
                    if (end > start) {
                        millis += end - start;
                    }
                }
            }
            return millis / 1000;
        }

        private List<FinishedOrder> todayOrders(String token) {
            long from = todayStart();
            List<FinishedOrder> today = new ArrayList<>();
            Duty duty = duty(token);
            synchronized (duty) {
                for (FinishedOrder order : duty.finished) {
                    if (order.finishedAt >= from) {
                        today.add(order);
                    }
                }
            }
            return today;
        }
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State(api));
        api.route(MyConverter.Api.ONDUTY_STATUS, call -> {
            boolean onDuty = Boolean.parseBoolean(call.required("onDuty", "缺少出车状态"));
            double lat = call.doubleOr("lat", 0);
            double lng = call.doubleOr("lng", 0);
            if (onDuty && lat == 0 && lng == 0) {
                throw new ApiStandIn.ApiError("0100400", "请检查手机定位");
            }
            state.switchDuty(call.driver, onDuty, lat, lng, call.str("addr"));
            return null;
        });
        api.route(MyConverter.Api.DRIVER_STATUS, call -> state.driverStatus(call.driver));
        api.route(MyConverter.Api.COMPLETE_COUNT, call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("orderCount", state.todayCount(call.token));
            return data;
        });
        api.route(MyConverter.Api.ACCOUNT_TODAY_FLOW, call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("flow", state.todayKilometres(call.token));
            return data;
        });
        api.route(MyConverter.Api.ACCOUNT_ONLINE_TIME, call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("onlineTime", state.todayOnlineSeconds(call.token));
            return data;
        });
    }
}
